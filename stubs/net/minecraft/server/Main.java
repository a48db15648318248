package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.BlockHitResult;

// Stand-in for a Fabric dedicated server; the README lists its input.
public class Main {
	public static void main(String[] args) throws Exception {
		loadmods();
		run(Path.of(args.length > 0 ? args[0] : "world"));
	}

	// As Fabric Loader does.
	public static void loadmods() throws Exception {
		String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
		// Takes each main entrypoint as a class-name string only; Fabric Loader also accepts
		// objects with value and adapter fields, and member references.
		for(var entrypoint : JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
		}
	}

	public static void run(Path folder) throws Exception {
		MinecraftServer server = new MinecraftServer();
		var level = server.overworld = new ServerLevel(server, new DimensionDataStorage(folder, new HashMap<>()), new HashMap<>(), new HashMap<>());
		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null, null));
		Map<String, BlockPos> blocks = Map.of("chest", new BlockPos(0, 64, 0), "barrel", new BlockPos(1, 64, 0));
		level.states().put(blocks.get("chest"), new BlockState(new ChestBlock()));
		// The barrel is a bare Block here, where Minecraft has BarrelBlock.
		level.states().put(blocks.get("barrel"), new BlockState(new Block()));
		blocks.values().forEach(pos -> level.entities().put(pos, new RandomizableContainerBlockEntity()));
		Map<String, ServerPlayer> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.trim().split(" +");
			ServerPlayer player = words[0].startsWith("/") ? null : players.computeIfAbsent(words[0], name -> new ServerPlayer(UUID.nameUUIDFromBytes(name.getBytes()), level, new Inventory(), false, false));
			switch(player == null || words.length < 2 ? "" : words[1]) {
				case "joins" -> ServerPlayConnectionEvents.JOIN.listeners.forEach(join -> join.onPlayReady(new ServerGamePacketListenerImpl(player), null, server));
				case "sneaks", "spectates" -> players.put(words[0], new ServerPlayer(player.getUUID(), level, player.getInventory(),
						player.isCrouching() ^ words[1].equals("sneaks"), player.isSpectator() ^ words[1].equals("spectates")));
				case "inventory" -> print(fill(player.getInventory(), words, 2), 36);
				case "opens" -> {
					BlockPos pos = blocks.get(words[2]);
					Container container = fill((Container) level.getBlockEntity(pos), words, 3);
					// Every listener runs and each result is dropped; Fabric stops at the first
					// result other than PASS and lets it replace the default block use.
					UseBlockCallback.EVENT.listeners.forEach(use -> use.interact(player, level, null, new BlockHitResult(pos)));
					print(container, 27);
				}
				default -> {
					try {
						dispatcher.execute(line.substring(line.indexOf('/') + 1), new CommandSourceStack(player));
					} catch(CommandSyntaxException e) {
						System.out.println("ERROR " + e.getMessage());
					}
				}
			}
		}
		// Saved data is written only when input ends; a real server also saves while running.
		level.getDataStorage().save();
	}

	private static Container fill(Container container, String[] words, int from) {
		if(words.length > from) container.clearContent();
		for(int i = from; i < words.length; i++) {
			String[] item = words[i].split("\\*");
			container.setItem(i - from, new ItemStack(Identifier.fromNamespaceAndPath("minecraft", item[0]), Integer.parseInt(item[1])));
		}
		return container;
	}

	private static void print(Container container, int slots) {
		System.out.println(String.join(" ", Arrays.stream(container.items(), 0, slots).map(ItemStack::toString).toList()));
	}
}
