/*
 * Renders players on the shared client and checks what reaches the SubmitNodeCollector: which
 * animation each wings drawing uses, the model, textures and light of the body and glow layers,
 * and the isFallFlying flag of each humanoid state. Flight states are set on the client directly
 * through WingsClientFlightStates, so no key input or server flight logic is involved. JUnit
 * creates a new test instance per test method by default, so each test starts with an empty
 * collector.
 */
package com.talvitor.libertywings;

import static com.talvitor.libertywings.flight.WingsFlightState.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.renderer.layer.builtin.AutoGlowingGeoLayer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.talvitor.libertywings.client.MajesticWingsGeoRenderer;
import com.talvitor.libertywings.client.WingsClientFlightStates;
import com.talvitor.libertywings.item.MajesticWingsItem;
import com.talvitor.libertywings.slot.WingsSlotSync;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemDisplayContext;

import org.junit.jupiter.api.Test;

class RenderTest extends GameTest {
    private final SubmitNodeCollector collector = new SubmitNodeCollector();

    /**
     * Gives wings to every player but the last, ticks the client so the slot updates arrive, and
     * draws at partial tick 0; the result is one isFallFlying flag per drawn humanoid state.
     */
    private List<Boolean> render(ServerPlayer... players) {
        for (ServerPlayer player : players) {
            // Identity check against the last argument, which is always left bare.
            if (player != players[players.length - 1]) {
                WingsSlotSync.set(player, wings(1));
            }
        }
        client.tick();
        return client.render(0.0F, collector).stream().map(state -> state.isFallFlying).toList();
    }

    @Test
    void eachPlayerIsDrawnWithItsOwnWingsAnimationAndGlow() {
        ServerPlayer takingOff = join(client);
        ServerPlayer grounded = join(new Minecraft());
        WingsClientFlightStates.set(takingOff.getUUID(), TAKEOFF);
        // Three players: takingOff and grounded get wings, the third has none and adds no
        // submissions.
        render(takingOff, grounded, join(new Minecraft()));
        // After 11 more client ticks, with the state still TAKEOFF, the takeoff animation has
        // given way to the flight one.
        for (int i = 0; i < 11; i++) {
            client.tick();
        }
        client.render(0.0F, collector);
        // Each winged player yields two submissions, body then glow: four from the first render,
        // four from the second.
        assertEquals(List.of("seraph_v4_takeoff", "seraph_v4_takeoff", "seraph_v4_idle_ground", "seraph_v4_idle_ground",
                "seraph_v4_flight", "seraph_v4_flight", "seraph_v4_idle_ground", "seraph_v4_idle_ground"),
                collector.submissions.stream().map(Submission::animation).toList());
        Submission body = collector.submissions.get(0);
        Submission glow = collector.submissions.get(1);
        assertEquals(WingsMod.id("wings"), body.model());
        assertEquals(WingsMod.id("textures/entity/wings.png"), body.texture());
        assertEquals(WingsMod.id("textures/entity/wings_emissive.png"), glow.texture());
        assertEquals(AutoGlowingGeoLayer.FULL_BRIGHT, glow.light());
    }

    @Test
    void flyingPlayersWithWingsTakeTheFallFlyingPose() {
        ServerPlayer flying = join(client);
        ServerPlayer grounded = join(new Minecraft());
        ServerPlayer bare = join(new Minecraft());
        // The bare player is flying but has no wings, and grounded has wings but no flight state,
        // so only the first takes the pose.
        WingsClientFlightStates.set(flying.getUUID(), FLYING);
        WingsClientFlightStates.set(bare.getUUID(), FLYING);
        assertEquals(List.of(true, false, false), render(flying, grounded, bare));
    }

    @Test
    void wingsItemRendererIsBuiltOnceThroughTheProvider() {
        // Two of() calls give the same renderer, so the item is asked for it only once.
        GeoRenderProvider provider = GeoRenderProvider.of((MajesticWingsItem) WingsMod.WINGS);
        assertInstanceOf(MajesticWingsGeoRenderer.class, provider.getGeoItemRenderer());
        assertSame(provider.getGeoItemRenderer(), GeoRenderProvider.of((MajesticWingsItem) WingsMod.WINGS).getGeoItemRenderer());
        join(client);
        // Draws the stack with light 0xF00000 and no display context; the first submission must
        // name the wings model.
        provider.getGeoItemRenderer().renderByItem(wings(1), ItemDisplayContext.NONE, new PoseStack(), collector, 0xF00000);
        assertEquals(WingsMod.id("wings"), collector.submissions.get(0).model());
    }
}
