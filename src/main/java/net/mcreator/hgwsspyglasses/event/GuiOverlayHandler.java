/*
 * Client-side spyglass zoom. Each client tick checks whether one of five spyglass items is in
 * active use in first person, and moves a CLOSED, OPENING, OPENED state machine. Each crosshair
 * render pass eases field_74334_X toward a zoomed or restored target and draws a colored scope
 * texture inside a black mask. updateItemUsage, the tick handler and the render handler share a
 * thread-local PlayerOverlayState, so they see the same values only when they run on the same
 * thread. The overlay cannot open until updateItemUsage reports use, and the values saved at the
 * first opening are written back after a 500 ms recovery.
 */
package net.mcreator.hgwsspyglasses.event;

import net.mcreator.hgwsspyglasses.item.ItemSpyglass;
import net.mcreator.hgwsspyglasses.item.ItemSpyglassgreen;
import net.mcreator.hgwsspyglasses.item.ItemSpyglasspurple;
import net.mcreator.hgwsspyglasses.item.ItemSpyglassred;
import net.mcreator.hgwsspyglasses.item.ItemSpyglassyellow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = "hgwsspyglasses", value = {Side.CLIENT})
@SideOnly(Side.CLIENT)
public class GuiOverlayHandler {
    // One texture per spyglass color, picked in renderOverlayComponents by comparing currentItem;
    // any other item falls back to this plain one.
    private static final ResourceLocation OVERLAY_TEXTURE_SPYGLASS = new ResourceLocation("hgwsspyglasses", "textures/gui/spyglass_overlay.png");
    private static final ResourceLocation OVERLAY_TEXTURE_YELLOW = new ResourceLocation("hgwsspyglasses", "textures/gui/spyglassyellow_overlay.png");
    private static final ResourceLocation OVERLAY_TEXTURE_RED = new ResourceLocation("hgwsspyglasses", "textures/gui/spyglassred_overlay.png");
    private static final ResourceLocation OVERLAY_TEXTURE_GREEN = new ResourceLocation("hgwsspyglasses", "textures/gui/spyglassgreen_overlay.png");
    private static final ResourceLocation OVERLAY_TEXTURE_PURPLE = new ResourceLocation("hgwsspyglasses", "textures/gui/spyglasspurple_overlay.png");
    // Side of the square scope texture in scaled GUI pixels, and also the full texture size passed
    // to the draw call; the mask hole grows from 243 (90%) up to this size.
    private static final int OVERLAY_SIZE = 270;
    // Milliseconds used by both the opening animation and FOV recovery, so 250 ms into either
    // gives a progress of 0.5.
    private static final int ANIM_DURATION = 500;

    // Mutable zoom state; 70 and 0.5 are the start values, and onRenderOverlay treats them as
    // meaning there is nothing to write back.
    public static class PlayerOverlayState {
        public State overlayState = State.CLOSED;
        float currentProgress = 0.0f;
        /**
         * Holds -1 when no opening animation is running.
         */
        long animStartTime = -1L;
        float originalFOV = 70.0F;
        float originalMouseSensitivity = 0.5F;
        /**
         * True while updateFOV eases field_74334_X back out from 10% of originalFOV after a close;
         * cleared when recovery ends or when the overlay reopens.
         */
        boolean isFOVRecovering = false;
        long fovRecoverStartTime = -1L;
        /**
         * Set only through updateItemUsage; updateOverlayState opens the overlay only while this
         * is true.
         */
        boolean isItemInUse = false;
        /**
         * Previous tick's view mode and active hand, compared in updateOverlayState to detect
         * changes.
         */
        int lastThirdPersonView = 0;
        EnumHand lastActiveHand = null;
        /**
         * Guards the capture of originalFOV and originalMouseSensitivity at opening, so a reopen
         * during an existing session does not save the already-zoomed values.
         */
        boolean isFOVInitialized = false;
        Item currentItem = null;
    }

    public enum State {
        CLOSED,
        OPENING,
        OPENED
    }

    // Each thread gets its own PlayerOverlayState, created lazily on first get().
    private static final ThreadLocal<PlayerOverlayState> playerStates = ThreadLocal.withInitial(PlayerOverlayState::new);

    // Records whether a spyglass is being used and which one; currentItem is cleared whenever
    // using is false.
    public static void updateItemUsage(boolean using, Item item) {
        PlayerOverlayState state = playerStates.get();
        state.isItemInUse = using;
        state.currentItem = using ? item : null;
        System.out.println("GuiOverlayHandler: updateItemUsage, using=" + using + ", item=" + (item != null ? item.getRegistryName() : "null") + ", state=" + state.overlayState);

        // Stopping use while open closes the overlay at once, skips the animation and starts the
        // timed FOV recovery.
        if (!using && state.overlayState != State.CLOSED) {
            state.overlayState = State.CLOSED;
            state.currentProgress = 0.0f;
            state.animStartTime = -1L;
            state.isFOVRecovering = true;
            state.fovRecoverStartTime = System.currentTimeMillis();
            Minecraft mc = Minecraft.func_71410_x();
            // Sensitivity is restored immediately, while the FOV is eased back over ANIM_DURATION
            // by updateFOV.
            mc.field_71474_y.field_74341_c = state.originalMouseSensitivity;
            System.out.println("GuiOverlayHandler: Closing overlay, starting FOV recovery, originalFOV=" + state.originalFOV);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Skipping the START phase makes the body run once per tick.
        if(event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        // Without a player there is nothing to check, so the state is left untouched.
        if(mc.field_71439_g == null) return;

        PlayerOverlayState state = playerStates.get();
        ItemStack activeItem = mc.field_71439_g.func_184607_cu();
        EnumHand currentActiveHand = mc.field_71439_g.func_184600_cs();
        ItemStack mainHand = mc.field_71439_g.func_184614_ca();
        ItemStack offHand = mc.field_71439_g.func_184592_cb();
        // Counts as in use if the active item stack is one of the five spyglasses, or if the
        // active hand's stack is one.
        boolean isActuallyUsing = (!activeItem.func_190926_b() && (
                activeItem.func_77973_b() == ItemSpyglass.item ||
                        activeItem.func_77973_b() == ItemSpyglassyellow.item ||
                        activeItem.func_77973_b() == ItemSpyglassred.item ||
                        activeItem.func_77973_b() == ItemSpyglassgreen.item ||
                        activeItem.func_77973_b() == ItemSpyglasspurple.item
        )) || (currentActiveHand != null && (
                (currentActiveHand == EnumHand.MAIN_HAND && (
                        mainHand.func_77973_b() == ItemSpyglass.item ||
                                mainHand.func_77973_b() == ItemSpyglassyellow.item ||
                                mainHand.func_77973_b() == ItemSpyglassred.item ||
                                mainHand.func_77973_b() == ItemSpyglassgreen.item ||
                                mainHand.func_77973_b() == ItemSpyglasspurple.item
                )) ||
                        (currentActiveHand == EnumHand.OFF_HAND && (
                                offHand.func_77973_b() == ItemSpyglass.item ||
                                        offHand.func_77973_b() == ItemSpyglassyellow.item ||
                                        offHand.func_77973_b() == ItemSpyglassred.item ||
                                        offHand.func_77973_b() == ItemSpyglassgreen.item ||
                                        offHand.func_77973_b() == ItemSpyglasspurple.item
                        ))
        ));
        // Must run before lastActiveHand and lastThirdPersonView are overwritten below, because
        // updateOverlayState compares against last tick's values.
        updateOverlayState(isActuallyUsing, currentActiveHand);

        // Recovery is also finished here, based on tick time, so it completes even when no
        // crosshair render pass runs updateFOV.
        if(state.isFOVRecovering) {
            float recoverProgress = MathHelper.func_76131_a(
                    (System.currentTimeMillis() - state.fovRecoverStartTime) / (float)ANIM_DURATION,
                    0.0f,
                    1.0f
            );
            // At progress 1 the saved values are written back exactly instead of relying on the
            // eased value.
            if(recoverProgress >= 1.0f) {
                state.isFOVRecovering = false;
                state.isFOVInitialized = false; // Сброс, чтобы в следующей сессии снова захватить originalFOV
                mc.field_71474_y.field_74334_X = state.originalFOV;
                mc.field_71474_y.field_74341_c = state.originalMouseSensitivity;
                System.out.println("GuiOverlayHandler: FOV recovery completed, restored to " + state.originalFOV);
            }
        }
        // Saved for the next tick's change detection.
        state.lastThirdPersonView = mc.field_71474_y.field_74320_O;
        state.lastActiveHand = currentActiveHand;
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Pre event) {
        // Only the pre-render of the crosshair element is handled, so this runs once per frame
        // rather than once per overlay element.
        if(event.getType() != RenderGameOverlayEvent.ElementType.CROSSHAIRS) return;

        Minecraft mc = Minecraft.func_71410_x();
        if(mc.field_71439_g == null) return;

        PlayerOverlayState state = playerStates.get();
        // When fully idle, any saved value that differs from its default is written back and then
        // reset to 70 or 0.5, so later idle frames do nothing.
        if(state.overlayState == State.CLOSED && !state.isFOVRecovering) {
            if(state.originalFOV != 70.0F) {
                mc.field_71474_y.field_74334_X = state.originalFOV;
                state.originalFOV = 70.0F;
            }
            if(state.originalMouseSensitivity != 0.5F) {
                mc.field_71474_y.field_74341_c = state.originalMouseSensitivity;
                state.originalMouseSensitivity = 0.5F;
            }
            return;
        }

        // Runs both while open and while recovering, so the FOV keeps easing after the overlay has
        // closed.
        updateFOV(event.getPartialTicks());

        if(state.overlayState != State.CLOSED) {
            renderOverlayComponents(
                    event.getResolution().func_78326_a(),
                    event.getResolution().func_78328_b(),
                    event.getPartialTicks()
            );
        }
    }

    // Decides whether to open, close or restart the overlay from this tick's usage, view mode and
    // hand, then advances opening progress.
    private static void updateOverlayState(boolean isActuallyUsing, EnumHand currentActiveHand) {
        Minecraft mc = Minecraft.func_71410_x();
        PlayerOverlayState state = playerStates.get();
        // A view-mode value of 0 counts as first person; any other value blocks showing unless the
        // hand-change rule below forces it.
        boolean isFirstPerson = mc.field_71474_y.field_74320_O == 0;
        boolean handChanged = state.lastActiveHand != currentActiveHand;

        // All three conditions are required: reported use from updateItemUsage, a spyglass
        // actually held in use, and first person.
        boolean shouldShow = state.isItemInUse && isActuallyUsing && isFirstPerson;

        // Finds which spyglass is in use, checking the active stack first and then the active
        // hand's stack; it stays null if neither is a spyglass.
        Item currentActiveItem = null;
        ItemStack activeItem = mc.field_71439_g.func_184607_cu();
        if (!activeItem.func_190926_b() && (activeItem.func_77973_b() == ItemSpyglass.item ||
                    activeItem.func_77973_b() == ItemSpyglassyellow.item ||
                    activeItem.func_77973_b() == ItemSpyglassred.item ||
                    activeItem.func_77973_b() == ItemSpyglassgreen.item ||
                    activeItem.func_77973_b() == ItemSpyglasspurple.item)) {
            currentActiveItem = activeItem.func_77973_b();
        } else if (currentActiveHand != null) {
            ItemStack handItem = currentActiveHand == EnumHand.MAIN_HAND ? mc.field_71439_g.func_184614_ca() : mc.field_71439_g.func_184592_cb();
            if (handItem.func_77973_b() == ItemSpyglass.item || handItem.func_77973_b() == ItemSpyglassyellow.item ||
                    handItem.func_77973_b() == ItemSpyglassred.item || handItem.func_77973_b() == ItemSpyglassgreen.item ||
                    handItem.func_77973_b() == ItemSpyglasspurple.item) {
                currentActiveItem = handItem.func_77973_b();
            }
        }

        // Switching to a different spyglass while open restarts the opening animation with the new
        // item. The close is applied and then immediately overridden, so FOV recovery is cancelled
        // and the zoom starts again from the current FOV.
        if (state.overlayState == State.OPENING || state.overlayState == State.OPENED) {
            if (currentActiveItem != null && currentActiveItem != state.currentItem && state.isItemInUse && isActuallyUsing) {
                state.overlayState = State.CLOSED;
                state.currentProgress = 0.0f;
                state.animStartTime = -1L;
                state.isFOVRecovering = true;
                state.fovRecoverStartTime = System.currentTimeMillis();
                mc.field_71474_y.field_74341_c = state.originalMouseSensitivity;
                System.out.println("GuiOverlayHandler: Item switched, closing overlay for animation, currentItem=" +
                        (state.currentItem != null ? state.currentItem.getRegistryName() : "null") +
                        ", newItem=" + currentActiveItem.getRegistryName());

                // Immediately restart animation with new item
                state.currentItem = currentActiveItem;
                // Progress is not reset here; the OPENING block at the end recomputes it from the
                // new animStartTime, giving 0 on this tick.
                state.overlayState = State.OPENING;
                state.animStartTime = System.currentTimeMillis();
                state.isFOVRecovering = false;
                // Zoomed sensitivity is one tenth of the saved value, for example 0.5 becomes
                // 0.05.
                mc.field_71474_y.field_74341_c = state.originalMouseSensitivity * 0.1F;
                System.out.println("GuiOverlayHandler: Item switched, restarting overlay animation, currentItem=" +
                        state.currentItem.getRegistryName() + ", state=OPENING");
            }
        }

        // If the active hand changed while open, holding a spyglass in either hand keeps the
        // overlay shown, even when isActuallyUsing is false or the view is not first person.
        if (handChanged && state.isItemInUse && (state.overlayState == State.OPENING || state.overlayState == State.OPENED)) {
            ItemStack mainHand = mc.field_71439_g.func_184614_ca();
            ItemStack offHand = mc.field_71439_g.func_184592_cb();
            boolean isHoldingItem = (
                    mainHand.func_77973_b() == ItemSpyglass.item ||
                            mainHand.func_77973_b() == ItemSpyglassyellow.item ||
                            mainHand.func_77973_b() == ItemSpyglassred.item ||
                            mainHand.func_77973_b() == ItemSpyglassgreen.item ||
                            mainHand.func_77973_b() == ItemSpyglasspurple.item ||
                            offHand.func_77973_b() == ItemSpyglass.item ||
                            offHand.func_77973_b() == ItemSpyglassyellow.item ||
                            offHand.func_77973_b() == ItemSpyglassred.item ||
                            offHand.func_77973_b() == ItemSpyglassgreen.item ||
                            offHand.func_77973_b() == ItemSpyglasspurple.item
            );
            if (isHoldingItem) {
                shouldShow = true;
                System.out.println("GuiOverlayHandler: Hand changed, maintaining overlay, isItemInUse=" + state.isItemInUse + ", isHoldingItem=" + isHoldingItem);
            }
        }

        // Used only in the closing log message.
        boolean viewChanged = state.lastThirdPersonView != mc.field_71474_y.field_74320_O;

        // Opening from CLOSED captures the FOV and sensitivity only once per session, because
        // isFOVInitialized stays set until a recovery completes.
        if(shouldShow && state.overlayState == State.CLOSED) {
            state.overlayState = State.OPENING;
            state.animStartTime = System.currentTimeMillis();
            if (!state.isFOVInitialized) {
                state.originalFOV = mc.field_71474_y.field_74334_X;
                state.originalMouseSensitivity = mc.field_71474_y.field_74341_c;
                state.isFOVInitialized = true;
                System.out.println("GuiOverlayHandler: Initial use, capturing originalFOV=" + state.originalFOV);
            }
            mc.field_71474_y.field_74341_c = state.originalMouseSensitivity * 0.1F;
            // Reopening mid-recovery snaps back to originalFOV, so the new zoom starts from the
            // unzoomed value.
            if (state.isFOVRecovering) {
                state.isFOVRecovering = false;
                mc.field_71474_y.field_74334_X = state.originalFOV;
                System.out.println("GuiOverlayHandler: Cancel FOV recovery, revert to originalFOV=" + state.originalFOV);
            }
            System.out.println("GuiOverlayHandler: Opening overlay, isItemInUse=" + state.isItemInUse +
                    ", isActuallyUsing=" + isActuallyUsing + ", isFirstPerson=" + isFirstPerson +
                    ", handChanged=" + handChanged + ", currentItem=" + (state.currentItem != null ? state.currentItem.getRegistryName() : "null") +
                    ", originalFOV=" + state.originalFOV);

        } else if(!shouldShow && (state.overlayState == State.OPENING || state.overlayState == State.OPENED)) {
            // Closing stops the animation. If the item is still in use and only the view changed,
            // isItemInUse and currentItem are kept, so returning to first person reopens without
            // another updateItemUsage call.
            state.overlayState = State.CLOSED;
            state.currentProgress = 0.0f;
            state.animStartTime = -1L;

            if (!state.isItemInUse || !isActuallyUsing) {
                state.isItemInUse = false;
                state.currentItem = null;
            }
            // originalFOV не обнуляется, используется для recovery
            mc.field_71474_y.field_74341_c = state.originalMouseSensitivity;
            // Starts the 500 ms recovery that updateFOV and onClientTick finish.
            state.isFOVRecovering = true;
            state.fovRecoverStartTime = System.currentTimeMillis();

            System.out.println("GuiOverlayHandler: Closing overlay, isItemInUse=" + state.isItemInUse +
                    ", isActuallyUsing=" + isActuallyUsing + ", isFirstPerson=" + isFirstPerson +
                    ", viewChanged=" + viewChanged + ", handChanged=" + handChanged +
                    ", currentItem=" + (state.currentItem != null ? state.currentItem.getRegistryName() : "null") +
                    ", originalFOV=" + state.originalFOV);
        }

        // Progress is wall-clock based: (now - animStartTime) / 500, clamped to [0, 1]; at 1 the
        // state becomes OPENED.
        if(state.overlayState == State.OPENING) {
            state.currentProgress = MathHelper.func_76131_a(
                    (System.currentTimeMillis() - state.animStartTime) / (float)ANIM_DURATION,
                    0.0f,
                    1.0f
            );
            if(state.currentProgress >= 1.0f) {
                state.overlayState = State.OPENED;
                state.currentProgress = 1.0f;
                System.out.println("GuiOverlayHandler: Overlay fully opened");
            }
        }
    }

    // Computes a target FOV from the animation or recovery progress, then moves field_74334_X
    // partway toward it.
    private static void updateFOV(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        PlayerOverlayState state = playerStates.get();
        float targetFOV = state.originalFOV;

        if(state.overlayState == State.OPENING || state.overlayState == State.OPENED) {
            // partialTicks, which lies in [0, 1], adds up to 0.1 so the zoom advances between
            // ticks; the same formula is used by renderOverlayComponents.
            float progress = MathHelper.func_76131_a(
                    state.currentProgress + (partialTicks / 10.0f),
                    0.0f,
                    1.0f
            );
            // With originalFOV 70: progress 0.5 gives quinticEaseOut 0.96875 and a target of 70 ×
            // (1 − 0.871875) ≈ 8.97, and progress 1 gives 7, which is 10% of the original.
            targetFOV *= 1.0F - quinticEaseOut(progress) * 0.9F;
            System.out.println("GuiOverlayHandler: Updating FOV (OPENING/OPENED), progress=" + progress + ", targetFOV=" + targetFOV + ", originalFOV=" + state.originalFOV);
        } else if (state.isFOVRecovering) {
            float recoverProgress = MathHelper.func_76131_a(
                    (System.currentTimeMillis() - state.fovRecoverStartTime) / (float)ANIM_DURATION,
                    0.0f,
                    1.0f
            );
            // Mirror of the zoom: recovery progress 0 gives 70 × 0.1 = 7, and progress 1 gives the
            // full 70.
            targetFOV *= 1.0F - 0.9F * (1.0F - quinticEaseOut(recoverProgress));
            System.out.println("GuiOverlayHandler: Recovering FOV, recoverProgress=" + recoverProgress + ", targetFOV=" + targetFOV + ", originalFOV=" + state.originalFOV);
            // Recovery finishing here also clears isFOVInitialized; onClientTick may reach the
            // same point first.
            if(recoverProgress >= 1.0f) {
                mc.field_71474_y.field_74334_X = state.originalFOV;
                state.isFOVRecovering = false;
                state.isFOVInitialized = false; // Сброс, чтобы в следующей сессии снова захватить originalFOV
                System.out.println("GuiOverlayHandler: FOV recovery completed, restored to " + state.originalFOV);
            }
        }

        float currentFOV = mc.field_71474_y.field_74334_X;
        // The step is (target − current) × 10 × partialTicks. From 70 toward 7 with partialTicks
        // 0.05, this gives 70 − 31.5 = 38.5.
        float newFOV = currentFOV + (targetFOV - currentFOV) * 0.5f * partialTicks * 20;
        // Clamping between current and target stops any overshoot: for partialTicks ≥ 0.1 the step
        // exceeds the gap, so the value lands on the target. For example, partialTicks 0.5 would
        // give −245 but is clamped to 7.
        mc.field_71474_y.field_74334_X = MathHelper.func_76131_a(newFOV, Math.min(targetFOV, currentFOV), Math.max(targetFOV, currentFOV));
        System.out.println("GuiOverlayHandler: Applied FOV, currentFOV=" + currentFOV + ", newFOV=" + newFOV + ", originalFOV=" + state.originalFOV);
    }

    // Draws the black mask first, then the scope texture on top, scaled by an elastic ease of the
    // same interpolated progress.
    private static void renderOverlayComponents(int width, int height, float partialTicks) {
        PlayerOverlayState state = playerStates.get();
        float progress = MathHelper.func_76131_a(
                state.currentProgress + (partialTicks / 10.0f),
                0.0f,
                1.0f
        );

        drawOptimizedMask(width, height, progress);

        // The matrix push is paired with the pop in finally, so the translate and scale below
        // cannot leak into later HUD rendering if drawing throws.
        GlStateManager.func_179094_E();
        try {
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179147_l();
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            ResourceLocation texture;
            if (state.currentItem == ItemSpyglassyellow.item) {
                texture = OVERLAY_TEXTURE_YELLOW;
            } else if (state.currentItem == ItemSpyglassred.item) {
                texture = OVERLAY_TEXTURE_RED;
            } else if (state.currentItem == ItemSpyglassgreen.item) {
                texture = OVERLAY_TEXTURE_GREEN;
            } else if (state.currentItem == ItemSpyglasspurple.item) {
                texture = OVERLAY_TEXTURE_PURPLE;
            } else {
                texture = OVERLAY_TEXTURE_SPYGLASS;
            }
            Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);

            // elasticEase(0) is 0 and elasticEase(1) is 1, so the scale grows from 0.8 to 1.0,
            // with a wobble in between.
            float scale = 0.8F + 0.2F * elasticEase(progress);
            int left = (width - OVERLAY_SIZE) / 2;
            int top = (height - OVERLAY_SIZE) / 2;

            // Translating to the texture's center, scaling, then translating back makes the scale
            // happen around the screen center instead of the top-left corner.
            GlStateManager.func_179109_b(left + OVERLAY_SIZE/2f, top + OVERLAY_SIZE/2f, 0.0f);
            GlStateManager.func_179152_a(scale, scale, 1.0f);
            GlStateManager.func_179109_b(-(left + OVERLAY_SIZE/2f), -(top + OVERLAY_SIZE/2f), 0.0f);

            Gui.func_146110_a(
                    left,
                    top,
                    0.0f, 0.0f,
                    OVERLAY_SIZE, OVERLAY_SIZE,
                    OVERLAY_SIZE, OVERLAY_SIZE
            );
        } finally {
            // Blending is turned off again after the texture draw.
            GlStateManager.func_179084_k();
            GlStateManager.func_179121_F();
        }
    }

    // Fills the screen outside a centered square with up to four opaque black rectangles; the
    // square grows with progress.
    private static void drawOptimizedMask(int width, int height, float progress) {
        // Progress 0 gives (int)(270 × 0.9) = 243. On a 427 × 240 GUI, left = 92 and top = (240 −
        // 243) / 2 = −1, so only the two side bars are drawn.
        int animSize = (int)(OVERLAY_SIZE * (0.9f + 0.1f * progress));
        int left = (width - animSize) / 2;
        int top = (height - animSize) / 2;
        int black = 0xFF000000;

        GlStateManager.func_179094_E();
        try {
            GlStateManager.func_179090_x();
            GlStateManager.func_179147_l();
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // Each bar is drawn only if it has a positive size, so a small screen where the square
            // overflows gets no top or bottom bar.
            if(top > 0) Gui.func_73734_a(0, 0, width, top, black);
            if(top + animSize < height) Gui.func_73734_a(0, top + animSize, width, height, black);
            if(left > 0) Gui.func_73734_a(0, top, left, top + animSize, black);
            if(left + animSize < width) Gui.func_73734_a(left + animSize, top, width, top + animSize, black);
            // Texturing is switched back on for the texture draw that follows.
            GlStateManager.func_179098_w();
        } finally {
            GlStateManager.func_179121_F();
        }
    }

    // Shifts t to t − 1 and returns its fifth power plus one, so 0 maps to 0, 1 maps to 1, and 0.5
    // maps to 0.96875, rising quickly and then flattening.
    private static float quinticEaseOut(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }

    // Decaying sine: at t = 0 it is sin(−6.5π) + 1 = 0, and at t = 1 the sine term is 0, giving 1;
    // in between, factor 2^(−10t) shrinks the swings.
    private static float elasticEase(float t) {
        return (float)(Math.sin(-13 * Math.PI / 2 * (t + 1.0f)) * Math.pow(2, -10 * t)) + 1.0f;
    }

    // Returns the calling thread's own mutable instance, not a copy, so changes made by the caller
    // affect the handler.
    public static PlayerOverlayState getPlayerState() {
        return playerStates.get();
    }
}
