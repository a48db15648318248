/*
 * Sorts container contents on the server. When a player who has not opted out and is not crouching
 * right-clicks a chest or another randomizable container block, partial stacks are merged and
 * reordered by item id, and then the normal interaction goes ahead. Per-player opt-out flags and
 * join counts live in ChestSorterState. The join hint and the click handler read them, and the
 * /chestsort subcommands write them. /inventorysort applies the same merge-and-sort helper to a
 * player's main inventory and hotbar separately.
 */
package tel.k0.chestsorter;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.CrafterBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChestSorterMod implements ModInitializer {

	@Override
	public void onInitialize() {

		// Each join raises the count until it reaches 3, even for players who have disabled
		// sorting; only the hint itself is skipped for them. setDirty is needed so the new count
		// gets saved.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			final ServerPlayer player = handler.getPlayer();
			final UUID uuid = player.getUUID();

			final ChestSorterState state = ChestSorterState.getserverstate(server);

			// The hint is only shown on a player's first three joins
			int joins = state.joinCounts.getOrDefault(uuid, 0);
			if(joins < 3) {
				state.joinCounts.put(uuid, joins + 1);
				state.setDirty();

				boolean disabled = state.disabledPlayers.getOrDefault(uuid, false);
				if(!disabled) {
					player.sendSystemMessage(
							Component.literal("Disable automatic chest sorting by running /chestsort disable")
									.withStyle(ChatFormatting.YELLOW)
					);		
				}
			}
		});

		// Always returns PASS, so the container still opens normally after being sorted in place.
		// Client-side calls and spectators are ignored.
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			if(world.isClientSide() || player.isSpectator()) {
				return InteractionResult.PASS;
			}

			final ChestSorterState state = ChestSorterState.getserverstate(world.getServer());
			if(state.disabledPlayers.getOrDefault(player.getUUID(), false)) {
				return InteractionResult.PASS;
			}

			final BlockState blockState = world.getBlockState(hitResult.getBlockPos());
			final Block block = blockState.getBlock();
			Container container = null;

			// For chests, getContainer treats a double chest as one container, so both halves are
			// sorted together.
			if(block instanceof ChestBlock) {
				container = ChestBlock.getContainer(
						(ChestBlock) block, blockState, world, hitResult.getBlockPos(), false
				);
			} else {
				final BlockEntity blockEntity = world.getBlockEntity(hitResult.getBlockPos());
				// Crafters share this base class, but their slots form a crafting grid, so
				// reordering them would change what they craft.
				if(blockEntity instanceof RandomizableContainerBlockEntity basicBlockEntity && !(blockEntity instanceof CrafterBlockEntity)) {
					container = basicBlockEntity;
				}
			}

			// Crouching skips sorting, so a player can open a container with its layout untouched.
			// setChanged is only called when something actually moved.
			if(container != null && !player.isCrouching()) {
				if(sortinventory(container)) {
					container.setChanged();
				}
			}

			return InteractionResult.PASS;
		});
	
		// getPlayerOrException makes each command fail for non-player sources such as the console.
		// Enable stores false rather than removing the entry, which reads the same as having no
		// entry.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {

			dispatcher.register(
				 LiteralArgumentBuilder.<CommandSourceStack>literal("chestsort")
				 	.then(
						LiteralArgumentBuilder.<CommandSourceStack>literal("enable")
							.executes(context -> {
								final ServerPlayer player = context.getSource().getPlayerOrException();
								final ChestSorterState state = ChestSorterState.getserverstate(player.level().getServer());

								state.disabledPlayers.put(player.getUUID(), false);
								state.setDirty();

								player.sendSystemMessage(
									Component.literal("Automatic chest sorting enabled.")
										.withStyle(ChatFormatting.GREEN)
								);

								return 1;
							})	
					)
					.then(
						LiteralArgumentBuilder.<CommandSourceStack>literal("disable")
							.executes(context -> {
								final ServerPlayer player = context.getSource().getPlayerOrException();
								final ChestSorterState state = ChestSorterState.getserverstate(player.level().getServer());

								state.disabledPlayers.put(player.getUUID(), true);
								state.setDirty();

								player.sendSystemMessage(
									Component.literal("Automatic chest sorting disabled.")
										.withStyle(ChatFormatting.RED)
								);

								return 1;
							})	
					)
					.then(
						LiteralArgumentBuilder.<CommandSourceStack>literal("help")
							.executes(context -> {
								final ServerPlayer player = context.getSource().getPlayerOrException();

								player.sendSystemMessage(Component.literal("Chest Sorter Commands:").withStyle(ChatFormatting.GOLD));
								player.sendSystemMessage(Component.literal("/chestsort enable - Enables automatic chest sorting").withStyle(ChatFormatting.YELLOW));
								player.sendSystemMessage(Component.literal("/chestsort disable - Disables automatic chest sorting").withStyle(ChatFormatting.YELLOW));
								player.sendSystemMessage(Component.literal("/inventorysort - Sorts your inventory and hotbar").withStyle(ChatFormatting.YELLOW));

								return 1;
							})	
					)
			);

			dispatcher.register(
				LiteralArgumentBuilder.<CommandSourceStack>literal("inventorysort")
					.executes(context -> {
						final ServerPlayer player = context.getSource().getPlayerOrException();
						// Sorts in place; the confirmation is sent whether or not anything moved.
						sortplayerinventory(player.getInventory());

						player.sendSystemMessage(
							Component.literal("Inventory sorted!")
								.withStyle(ChatFormatting.GREEN)
						);

						return 1;
					})
			);
		});
	}

	/**
	 * Returns true only if some slot changed. Stacks are copied, so the container is untouched
	 * until the comparison finds a difference. Example: slots [stone 10, empty, dirt 5, stone 60]
	 * become [dirt 5, stone 64, stone 6, empty].
	 */
	public static boolean sortinventory(Container inv) {
		List<ItemStack> items = new ArrayList<>();
		for(int i = 0; i < inv.getContainerSize(); i++) {
			ItemStack stack = inv.getItem(i);
			if(!stack.isEmpty()) {
				items.add(stack.copy());
			}
		}

		List<ItemStack> merged = mergeandsort(items);

		// Check if the sorted order is different from the current order
		boolean identical = true;
		// ItemStack.matches compares item, components and count, so an already sorted container
		// compares equal, and every slot past merged.size() must be empty to match.
		for(int i = 0; i < inv.getContainerSize(); i++) {
			ItemStack current = inv.getItem(i);
			ItemStack target = (i < merged.size()) ? merged.get(i) : ItemStack.EMPTY;
			if(!ItemStack.matches(current, target)) {
				identical = false;
				break;
			}
		}
	
		if(identical) {
			return false;
		} else {
			// Clearing first empties the trailing slots. merged never holds more entries than the
			// non-empty slots it came from, so the loop bound never drops items.
			inv.clearContent();
			for(int i = 0; i < merged.size() && i < inv.getContainerSize(); i++) {
				inv.setItem(i, merged.get(i));
			}

			return true;
		}
	}

	/**
	 * Main inventory and hotbar are merged and sorted separately, so items never move between
	 * them. Slots 36 and up are left alone.
	 */
	public static void sortplayerinventory(Inventory inv) {
		// Slots 0-8 are the hotbar, slots 9-35 the main inventory

		List<ItemStack> mainItems = new ArrayList<>();
		for(int i = 9; i < 36; i++) {
			ItemStack stack = inv.getItem(i);
			if(!stack.isEmpty()) {
				mainItems.add(stack.copy());
				inv.setItem(i, ItemStack.EMPTY);
			}
		}

		List<ItemStack> mergedMain = mergeandsort(mainItems);
		for(int i = 0; i < mergedMain.size() && i < 27; i++) {
			inv.setItem(i + 9, mergedMain.get(i));
		}

		List<ItemStack> hotbarItems = new ArrayList<>();
		for(int i = 0; i < 9; i++) {
			ItemStack stack = inv.getItem(i);
			if(!stack.isEmpty()) {
				hotbarItems.add(stack.copy());
				inv.setItem(i, ItemStack.EMPTY);
			}
		}

		List<ItemStack> mergedHotbar = mergeandsort(hotbarItems);
		for(int i = 0; i < mergedHotbar.size() && i < 9; i++) {
			inv.setItem(i, mergedHotbar.get(i));
		}
	}

	// Helper function to merge stacks and sort them by item id, then by count descending
	private static List<ItemStack> mergeandsort(List<ItemStack> items) {
		// Each input is topped into earlier stacks with the same item and components, up to their
		// max stack size. Any remainder is appended as its own entry, so the input copies are
		// mutated and the result is never longer than the input. Example: [stone 10, dirt 5, stone
		// 60] merges to stone 64, dirt 5, stone 6, which sorts to dirt 5, stone 64, stone 6.
		List<ItemStack> merged = new ArrayList<>();
		for(ItemStack item : items) {
			for(ItemStack m : merged) {
				if(ItemStack.isSameItemSameComponents(item, m)) {
					int space = m.getMaxStackSize() - m.getCount();
					if(space <= 0) continue;

					int toAdd = Math.min(space, item.getCount());
					m.grow(toAdd);
					item.shrink(toAdd);

					if(item.isEmpty()) {
						break;
					}
				}
			}
	
			if(!item.isEmpty()) merged.add(item);
		}
	
		// Compares full namespace:path ids as strings, so items group by namespace first.
		// List.sort is stable, so stacks with equal id and count keep their input order.
		merged.sort((first, second) -> {
			String idA = BuiltInRegistries.ITEM.getKey(first.getItem()).toString(); 
			String idB = BuiltInRegistries.ITEM.getKey(second.getItem()).toString();

			int idCmp = idA.compareTo(idB);
			if(idCmp != 0) return idCmp;
	
			return Integer.compare(second.getCount(), first.getCount());
		});
	
		return merged;
	}
	
}
