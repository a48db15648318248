/*
 * Keeps the per-player opt-out flags and join counts as saved data, so they persist with the
 * world. The codec writes both maps with UUID strings as keys. TYPE ties that codec and a no-arg
 * factory to the id chestsorter:state, and getserverstate loads or creates the single instance.
 */
package tel.k0.chestsorter;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

// Stores the disabled state and join count for each player
public class ChestSorterState extends SavedData {

    /**
     * Handlers mutate these maps directly and must call setDirty for a change to be saved. A
     * missing entry means enabled and zero joins.
     */
    public Map<UUID, Boolean> disabledPlayers = new HashMap<>();
    public Map<UUID, Integer> joinCounts = new HashMap<>();

    public ChestSorterState() {}

    /**
     * Used by the codec. It copies into HashMaps so later put calls work whatever map type is
     * passed in.
     */
    public ChestSorterState(Map<UUID, Boolean> disabledPlayers, Map<UUID, Integer> joinCounts) {
        this.disabledPlayers = new HashMap<>(disabledPlayers);
        this.joinCounts = new HashMap<>(joinCounts);
    }

    public static final Codec<ChestSorterState> CODEC = RecordCodecBuilder.create(inst ->
            inst.group(
                    Codec.unboundedMap(UUIDUtil.STRING_CODEC, Codec.BOOL).fieldOf("disabledPlayers").forGetter(s -> s.disabledPlayers),
                    Codec.unboundedMap(UUIDUtil.STRING_CODEC, Codec.INT).fieldOf("joinCounts").forGetter(s -> s.joinCounts)
            ).apply(inst, ChestSorterState::new)
    );

    public static final SavedDataType<ChestSorterState> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("chestsorter", "state"),
            ChestSorterState::new,
            CODEC,
            DataFixTypes.SAVED_DATA_COMMAND_STORAGE
    );

    /**
     * The data lives in the overworld's storage, so every dimension shares one state.
     */
    public static ChestSorterState getserverstate(MinecraftServer server) {
        return server.overworld().getDataStorage()
                .computeIfAbsent(TYPE);
    }

}
