/*
 * Asks for a hero name, reads the first line of the Back 4 Blood player profile save under the
 * user's local app data, and shows which campaign levels lack a hard-difficulty entry for that
 * hero. main resolves the name through IndexOf, then walks two parallel arrays of level ids and
 * display names. Any exception is caught and printed as a stack trace.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JOptionPane;

public class ProgramRunner {
	public static void main(String[] args)
	{
		try {
			String character = JOptionPane.showInputDialog("Enter character to check.");
			String appdata_filepath = System.getenv("APPDATA");
			// Drop the trailing "Roaming" from APPDATA to reach the sibling "Local" folder
			String real_filepath = appdata_filepath.substring(0, appdata_filepath.length()-7) + "Local/Back4Blood/Steam/Saved/SaveGames/PlayerProfileSettings.json";
			File file=new File(real_filepath);
			BufferedReader br = new BufferedReader(new FileReader(file));

			// Only this first line is searched, so keys on later lines of the file would count as
			// missing.
			String saveGameText = br.readLine();
			br.close();
			// This array must stay index-aligned with level_names: both hold 33 entries in the
			// same order.
			String[] level_strings = new String[] {"evans_a","evans_b","evans_c","evans_d","finley_rescue_a",
					"finley_rescue_b","finley_rescue_c","finley_diner_a","finley_diner_b","bluedog_a","bluedog_b",
					"bluedog_c","bluedog_d","finley_police_a","finley_police_b","clog_a","clog_b","clog_c","clog_d",
					"clog_e","finley_church_a","finley_church_b","finley_church_c","manor_a","manor_b","manor_c",
					"manor_d","manor_e","cdc_a","cdc_b","cdc_c","cdc_d","titan_a"};
			String[] level_names = new String[] {"1-1 - Resurgence","1-2 - Tunnel of Blood","1-3 - Pain Train",
					"1-4 - The Crossing","2-1 - A Clean Sweep","2-2 - Book Worms","2-3 - Bar Room Blitz","3-1 - Special Delivery",
					"3-2 - The Diner","4-1 - Bad Seeds","4-2 - Hell's Bells","4-3 - Abandoned","4-4 - The Sound of Thunder",
					"5-1 - A Call to Arms","5-2 - The Handy Man","6-1 - Pipe Cleaners","6-2 - Hinterland","6-3 - Trailer Trashed","6-4 - The Clog",
					"6-5 - The Broken Bird","7-1 - Heralds of the Worm Part 1","7-2 - Heralds of the Worm Part 2",
					"7-3 - Grave Danger","8-1 - Farther Afield","8-2 - Blazing Trails","8-3 - Cabins by the Lake",
					"8-4 - Garden Party","8-5 - T-5","9-1 - A Friend in Need","9-2 - Making the Grade","9-3 - The Road to Hell",
					"9-4 - The Body Dump","10-1 - The Abomination"};
			String[] hero_names = new String[] {"Evangelo","Walker","Holly","Hoffman","Doc","Jim","Karlee","Mom"};

			// A cancelled dialog gives null, which matches no hero and so shows "Not a character".
			int hero_index = IndexOf(hero_names, character);

			if (hero_index == -1)
			{
				JOptionPane.showMessageDialog(null, "Not a character");
				return;
			}

			// The name is non-empty here because it matched a hero, so charAt(0) is safe; "hOLLY"
			// becomes "Holly:".
			String outputString = (character.charAt(0) + "").toUpperCase() + character.toLowerCase().substring(1) + ":\n";

			// List every level whose hard-difficulty completion key for this hero is absent from the save
			for (int level_index = 0; level_index < level_strings.length; level_index++)
			{
				// Hero numbers are 1-based, so Holly (index 2) on the first level gives
				// "evans_a::hard::hero_3".
				String current_string = level_strings[level_index] + "::hard::hero_" + (hero_index+1);
				if (!saveGameText.contains(current_string))
				{
					outputString += level_names[level_index] + "\n";
				}
			}
			// When every key is present, only the name line is shown.
			JOptionPane.showMessageDialog(null, outputString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Linear, case-insensitive search that returns the first matching index, or -1 when nothing
	 * matches.
	 */
	static int IndexOf(String[] arr, String name)
	{
		for (int i = 0; i < arr.length; i++)
		{
			if (arr[i].equalsIgnoreCase(name))
			{
				return i;
			}
		}
		return -1;
	}
}
