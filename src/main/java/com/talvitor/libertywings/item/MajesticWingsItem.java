/*
 * Defines a wings item that GeckoLib animates from a per-thread flight state, and that a player
 * equips by using it into the separate wings slot. The animation controller reads that state
 * whenever it runs, so callers set it with setRenderedFlightState before animation is evaluated on
 * the same thread and clear it afterwards. The client renderer is reached only by class name.
 */
package com.talvitor.libertywings.item;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.util.GeckoLibUtil;
import com.talvitor.libertywings.flight.WingsFlightState;
import com.talvitor.libertywings.slot.WingsSlotProviders;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.Consumer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class MajesticWingsItem extends Item implements GeoItem {
    /**
     * TAKEOFF plays its clip once and then loops the same flight clip as FLAP.
     */
    private static final RawAnimation FLAP = RawAnimation.begin().thenLoop("seraph_v4_flight");
    private static final RawAnimation TAKEOFF = RawAnimation.begin().thenPlayXTimes("seraph_v4_takeoff", 1).thenLoop("seraph_v4_flight");
    private static final RawAnimation LANDING = RawAnimation.begin().thenLoop("seraph_v4_landing");
    private static final RawAnimation DIVE = RawAnimation.begin().thenLoop("seraph_v4_flight_butterfly_simple");
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("seraph_v4_idle_ground");
    /**
     * After clearRenderedFlightState, remove() makes the next get() rerun the initializer, so the
     * state falls back to GROUNDED.
     */
    private static final ThreadLocal<WingsFlightState> RENDERED_STATE =
        ThreadLocal.withInitial(() -> WingsFlightState.GROUNDED);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MajesticWingsItem(final Properties properties) {
        super(properties);
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // The 5 is the transition length in ticks, so state changes blend instead of snapping.
        controllers.add(new AnimationController<>("wings_controller", 5,
            event -> event.setAndContinue(animationFor(RENDERED_STATE.get()))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void createGeoRenderer(final Consumer consumer) {
        try {
            // Loaded by name so this class never links to GeckoLib's client classes directly; a
            // failed lookup is caught below.
            final Class<?> providerType = Class.forName("com.geckolib.animatable.client.GeoRenderProvider");
            final Object provider = Proxy.newProxyInstance(
                providerType.getClassLoader(),
                new Class<?>[]{providerType},
                new RendererProxy());
            consumer.accept(provider);
        } catch (final ReflectiveOperationException ignored) {
            // Without GeckoLib's client render provider no renderer is registered.
        }
    }

    @Override
    public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
        // With the slot already filled, the click falls back to plain item behaviour, so worn
        // wings are never replaced.
        if (!WingsSlotProviders.current().get(player).isEmpty()) {
            return super.use(level, player, hand);
        }

        final ItemStack held = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // Only one item moves: a held stack of 3 leaves 2 in hand, or all 3 for a creative
            // player.
            WingsSlotProviders.current().set(player, held.copyWithCount(1));
            if (!player.getAbilities().instabuild) {
                held.shrink(1);
            }
        }
        return InteractionResult.SUCCESS;
    }

    public static void setRenderedFlightState(final WingsFlightState state) {
        RENDERED_STATE.set(state);
    }

    public static void clearRenderedFlightState() {
        RENDERED_STATE.remove();
    }

    /**
     * Several states share a clip; for example ASCENDING uses the takeoff clip and
     * CONTROLLED_DESCENT the dive clip.
     */
    private static RawAnimation animationFor(final WingsFlightState state) {
        return switch (state) {
            case GROUNDED -> IDLE;
            case TAKEOFF, ASCENDING -> TAKEOFF;
            case FLYING, HOVER_LOCKED -> FLAP;
            case FAST_FLYING, CONTROLLED_DESCENT -> DIVE;
            case LANDING -> LANDING;
        };
    }

    /**
     * Answers calls on the render provider proxy, building the wings renderer on the first request
     * and returning that same instance afterwards.
     */
    private static final class RendererProxy implements InvocationHandler {
        private Object renderer;

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args)
                throws ReflectiveOperationException {
            if (!method.getName().equals("getGeoItemRenderer")) {
                // Any other method runs on this handler itself, which is how Object methods such
                // as hashCode and toString answer.
                return method.invoke(this, args);
            }

            if (this.renderer == null) {
                this.renderer = Class.forName("com.talvitor.libertywings.client.MajesticWingsGeoRenderer")
                    .getConstructor()
                    .newInstance();
            }
            return this.renderer;
        }
    }
}
