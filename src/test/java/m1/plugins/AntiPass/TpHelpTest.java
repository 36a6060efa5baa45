package m1.plugins.AntiPass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs the plug-in as the stand-in server loads it, typing console lines; users.txt holds Alice. */
public class TpHelpTest {
	/**
	 * Kept so restore can undo the redirect that load makes.
	 */
	private static final PrintStream STDOUT = System.out;
	private static final String REFUSED = "§c[TPH] You do not have permission to teleport into this chunk.";
	/**
	 * Collects console and player output; run empties it before each batch.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Written in the working directory before every load, with a capital A, to test
		// case-insensitive matching.
		try (FileWriter users = new FileWriter("users.txt")) {
			users.write("Alice\n");
		}
		load();
	}

	private void load() throws Exception {
		// These lists are static and outlive each server, so they are cleared before the new
		// plug-in loads.
		AddedChunks.chunks.clear();
		TPHUtils.users.clear();
		// Autoflush with UTF-8, so the § sign decodes the same way in run.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.load();
		run("join alice 8 64 8", "join bob 40 64 40");
	}

	@After
	public void restore() {
		System.setOut(STDOUT);
	}

	/**
	 * Returns only the output of these lines, since the buffer is reset first.
	 */
	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private Player player(int index) {
		// Players keep join order: alice 0, bob 1, carol 2.
		return server.getOnlinePlayers()[index];
	}

	@Test
	public void startReadsUsersIgnoringCase() {
		assertEquals("[alice] §c[TPH] Current Chunk is not added.\n", run("as alice tph checkarea"));
		// Bob is not listed, so he gets no reply at all.
		assertEquals("", run("as bob tph checkarea"));
	}

	@Test
	public void startWithoutUsersFileEnablesWithNoUsers() throws Exception {
		new File("users.txt").delete();
		load();
		assertTrue(TPHUtils.users.isEmpty());
		assertEquals("", run("as alice tph checkarea"));
	}

	@Test
	public void guardRefusesListedChunkOnly() {
		run("as alice tph setnotp");
		assertEquals("[alice] §c[TPH] Teleporting to coordinates: 40.0, 64.0, 40.0\nalice is at 40.0, 64.0, 40.0\n", run("as alice tph coords 40 64 40"));
		// X 15 floors into chunk 0, the one just listed, so the move is refused and the next line
		// still sees X 40.
		assertEquals("[alice] §c[TPH] Teleporting to coordinates: 15.0, 70.0, 0.0\n[alice] " + REFUSED + "\n", run("as alice tph coords 15 70 0"));
		assertEquals(40.0, player(0).getLocation().getX(), 0);
		// Carol lists chunk 2,2 of another world, and chunks compare by world, so alice's
		// gathering still moves her. Location has no equals here, so the assertion needs the same
		// object.
		run("join carol 40 64 40 nether", "tph adduser carol", "as carol tph setnotp", "as alice tph server");
		assertEquals(player(0).getLocation(), player(2).getLocation());
	}

	@Test
	public void setnotpListsTheChunkEachTime() {
		run("as alice tph setnotp", "as alice tph setnotp");
		// The same chunk is added twice; no duplicate check.
		assertEquals(2, AddedChunks.chunks.size());
		assertEquals(player(0).getWorld().getChunkAt(player(0).getLocation()), AddedChunks.chunks.get(1));
	}

	@Test
	public void removenotpRemovesOneEntry() {
		run("as alice tph setnotp", "as alice tph setnotp", "as alice tph removenotp");
		assertEquals(1, AddedChunks.chunks.size());
	}

	@Test
	public void checkareaTellsWhetherTheChunkIsListed() {
		run("as alice tph setnotp");
		assertEquals("[alice] §c[TPH] Current Chunk cannot be ported within.\n", run("as alice tph checkarea"));
	}

	@Test
	public void downFindsTheFirstTwoBlockGap() {
		// With stone everywhere below 64 the player stays put; clearing 60 and 59 opens a gap, so
		// the player lands at 59.
		assertEquals("[alice] §c[TPH] Teleporting down to nearest opening.\nalice is at 8.0, 64.0, 8.0\n", run("as alice tph down"));
		run("setblock 8 60 8 0", "setblock 8 59 8 0");
		assertEquals("[alice] §c[TPH] Teleporting down to nearest opening.\nalice is at 8.0, 59.0, 8.0\n", run("as alice tph down"));
	}

	@Test
	public void serverGathersEveryoneAtTheSender() {
		assertEquals("[alice] §c[TPH] Teleporting server occupants to your location...\nalice is at 8.0, 64.0, 8.0\nbob is at 8.0, 64.0, 8.0\n"
				+ "[alice] §c[TPH] Finished teleporting server occupants to your location.\n", run("as alice tph server"));
	}

	@Test
	public void unlistedPlayerOrWrongWordCountGetsNothingDone() {
		// Each line has either an unlisted sender or a wrong word count, so nothing prints and no
		// chunk is listed.
		assertEquals("", run("as bob tph setnotp", "as alice tph setnotp now", "as alice tph coords 1 2", "tph adduser bob now", "as bob tph checkarea"));
		assertTrue(AddedChunks.chunks.isEmpty());
	}

	@Test
	public void consoleAddsAndRemovesUsers() {
		assertEquals("[bob] §c[TPH] Current Chunk is not added.\n", run("tph adduser BOB", "as bob tph checkarea"));
		assertEquals("", run("tph removeuser BOB", "as bob tph checkarea"));
	}

	@Test
	public void reloadusersRereadsTheFile() {
		run("tph adduser bob", "tph reloadusers");
		// Reloading replaces the list with the file, dropping bob, who was added only in memory.
		assertEquals("[Alice]", TPHUtils.users.toString());
	}
}
