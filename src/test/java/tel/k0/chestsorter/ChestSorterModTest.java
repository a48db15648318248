/*
 * Feeds scripted player lines to the stub server and checks its printed lines for join hints,
 * sorting on open and the commands. Both play calls in a test use one world folder, so the second
 * call acts as a server restart.
 */
package tel.k0.chestsorter;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Main;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import org.junit.*;

public class ChestSorterModTest {
	static final String HINT = "YELLOW Disable automatic chest sorting by running /chestsort disable", OFF = "RED Automatic chest sorting disabled.", CB = "minecraft:c*1 minecraft:b*1";
	final Path world = Path.of("target", "world-" + System.nanoTime());

	@BeforeClass
	public static void load() throws Exception { Main.loadmods(); }

	// Plays the lines through Main; returns the printed lines.
	List<String> play(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed));
		Main.run(world);
		System.setOut(out);
		// Trailing empty slots print as " -" and are cut, so a chest holding c*1 then b*1 compares
		// equal to CB.
		return List.of(printed.toString().replaceAll("(?m)( -)+$", "").split("\n"));
	}

	@Test
	public void hintonthefirstthreejoinsalsoafterrestart() throws Exception {
		assertEquals(List.of(HINT, HINT, OFF), play("a joins", "a joins", "b /chestsort disable", "b joins"));
		// a's third hint comes after the restart, so join counts persist; b's chest, reopened once
		// sorting is enabled, comes back as b then c.
		assertEquals(List.of(HINT, CB, "GREEN Automatic chest sorting enabled.", "minecraft:b*1 minecraft:c*1", HINT, HINT),
				play("a joins", "a joins", "b opens chest c*1 b*1", "b /chestsort enable", "b opens chest", "b joins", "b joins", "b joins"));
	}

	@Test
	public void openingsortsunlesssneakingspectatingordisabled() throws Exception {
		String sorted = "minecraft:a*1 minecraft:b*3 minecraft:c*64 minecraft:c*16";
		// Eighty c merge into 64 and 16; the spectator and the disabled d both see the earlier c*1
		// b*1 left unsorted.
		assertEquals(List.of(sorted, sorted, CB, CB, OFF, CB), play("a opens chest c*40 b*3 c*40 a*1", "a opens barrel c*40 b*3 c*40 a*1",
				"b sneaks", "b opens chest c*1 b*1", "c spectates", "c opens chest", "d /chestsort disable", "d opens chest"));
		var chest = new RandomizableContainerBlockEntity();
		chest.setItem(0, new ItemStack(Identifier.fromNamespaceAndPath("minecraft", "b"), 3));
		// A lone b*3 in slot 0 is already in order, and sortinventory is expected to return false
		// for it.
		assertFalse(ChestSorterMod.sortinventory(chest));
	}

	@Test
	public void commands() throws Exception {
		List<String> lines = play("a /chestsort help", "a inventory c*1 c*1 c*1 c*1 c*1 c*1 c*1 c*1 b*1 a*1 c*1", "a /inventorysort", "a inventory", "/chestsort disable", "a /chestsort");
		assertEquals("GOLD Chest Sorter Commands:", lines.get(0));
		// Indices 5 to 8 skip the rest of the help and the first print; the first nine slots sort
		// apart, eight c*1 and one b*1 becoming b*1 c*8.
		assertEquals(List.of("GREEN Inventory sorted!", "minecraft:b*1 minecraft:c*8 - - - - - - - minecraft:a*1 minecraft:c*1",
				"ERROR A player is required to run this command", "ERROR Unknown or incomplete command: chestsort"), lines.subList(5, 9));
	}
}
