// Stand-in for Minecraft's ItemStack with its save codec and stream codec (item id and count).
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
		@Override
		public Object encode(ItemStack stack) {
			return stack.isEmpty() ? Map.of() : Map.of("id", BuiltInRegistries.ITEM.getKey(stack.item).toString(), "count", stack.count);
		}

		@Override
		public ItemStack decode(Object data) {
			Map<?, ?> map = (Map<?, ?>) data;
			return map.isEmpty() ? EMPTY : of((String) map.get("id"), (Integer) map.get("count"));
		}
	};
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
			(buffer, stack) -> {
				buffer.writeVarInt(stack.getCount());
				if (!stack.isEmpty()) {
					// Sends the id as text, with no components, unlike Minecraft's registry holder
					// and component patch.
					buffer.writeUtf(BuiltInRegistries.ITEM.getKey(stack.item).toString());
				}
			},
			buffer -> {
				int count = buffer.readVarInt();
				return count <= 0 ? EMPTY : of(buffer.readUtf(), count);
			});

	private final Item item;
	private int count;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	private static ItemStack of(String id, int count) {
		Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
		return item == null ? EMPTY : new ItemStack(item, count);
	}

	public Item getItem() {
		// An empty stack gives null here, where Minecraft returns the air item.
		return isEmpty() ? null : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public ItemStack copyWithCount(int newCount) {
		return isEmpty() ? EMPTY : new ItemStack(item, newCount);
	}

	public ItemStack split(int amount) {
		ItemStack taken = copyWithCount(Math.min(amount, getCount()));
		shrink(taken.getCount());
		return taken;
	}
}
