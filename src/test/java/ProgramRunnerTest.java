/*
 * Tests ProgramRunner end to end by writing a save file and then driving its Swing dialogs. The
 * run helper writes the save, registers a window listener that records and answers each dialog,
 * calls main on the event thread and returns the second dialog's message, which each test compares
 * with the expected report.
 */
import static org.junit.Assert.assertEquals;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ProgramRunnerTest
{
	@Test
	public void listsTheLevelsWithoutAHardCompletionForTheCharacter() throws Exception
	{
		// Holly is hero_3; evans_b is absent, clog_c is done on normal only, titan_a by hero_1 only
		String save = "{clog_c::normal::hero_3,titan_a::hard::hero_1,";
		// Marks every other level as hard-completed by the same hero, so only the three levels in
		// the expected report stay open.
		for (String level : ("evans_a evans_c evans_d finley_rescue_a finley_rescue_b finley_rescue_c finley_diner_a "
				+ "finley_diner_b bluedog_a bluedog_b bluedog_c bluedog_d finley_police_a finley_police_b clog_a clog_b "
				+ "clog_d clog_e finley_church_a finley_church_b finley_church_c manor_a manor_b manor_c manor_d manor_e "
				+ "cdc_a cdc_b cdc_c cdc_d").split(" "))
		{
			save += level + "::hard::hero_3,";
		}
		// The mixed-case name still yields the capitalised heading, so the lookup must ignore
		// case.
		assertEquals("Holly:\n1-2 - Tunnel of Blood\n6-3 - Trailer Trashed\n10-1 - The Abomination\n", run("hOLLY", save + "}"));
	}

	@Test
	public void refusesANameThatIsNoCharacter() throws Exception
	{
		assertEquals("Not a character", run("Zoey", "{}"));
	}

	// Writes the save where ProgramRunner looks for it, runs main on the event thread, answers the name
	// dialog with name and OK, and returns what the second dialog shows. Each dialog is answered once
	// it has opened, inside its modal loop, so that no answer comes before the loop starts.
	private static String run(String name, String save) throws Exception
	{
		// The save's path under the Local folder, as ProgramRunner names it
		String source = new String(Files.readAllBytes(Paths.get("src/main/java/ProgramRunner.java")));
		// The greedy match keeps the last quoted Local/ path in the source and resolves it beside
		// the APPDATA folder.
		Path file = Paths.get(System.getenv("APPDATA")).resolveSibling(source.replaceAll("(?s).*\"(Local/[^\"]*)\".*", "$1"));
		Files.createDirectories(file.getParent());
		Files.write(file, save.getBytes());

		List<Object> messages = new ArrayList<>();
		AWTEventListener answer = event ->
		{
			if (event.getID() == WindowEvent.WINDOW_OPENED)
			{
				// A dialog built by JOptionPane holds the pane as the first child of its content
				// pane.
				JOptionPane pane = (JOptionPane) ((JDialog) event.getSource()).getContentPane().getComponent(0);
				messages.add(pane.getMessage());
				pane.setInputValue(name);
				// Setting the value closes the dialog and ends its modal loop, so main goes on;
				// the result dialog gets the same answer and just closes.
				pane.setValue(JOptionPane.OK_OPTION);
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(answer, AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			// Blocks until main returns, which needs both dialogs to have closed.
			SwingUtilities.invokeAndWait(() -> ProgramRunner.main(new String[0]));
		}
		finally
		{
			// Removing the listener stops it from answering windows in later tests.
			Toolkit.getDefaultToolkit().removeAWTEventListener(answer);
		}
		assertEquals("Enter character to check.", messages.get(0));
		return (String) messages.get(1);
	}
}
