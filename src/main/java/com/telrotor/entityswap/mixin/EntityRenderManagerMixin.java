package com.telrotor.entityswap.mixin;

import com.telrotor.entityswap.EntitySwapClient;

import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_898;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Joins SwapRenderManager to the game's entity render manager. */
@Mixin(class_898.class)
public class EntityRenderManagerMixin {
    /** The state extracted for an entity and frame becomes the swap's proxy state where a rule matches. */
    @Inject(method = "method_72977", at = @At("RETURN"), cancellable = true)
    private void entity_swap$replace(class_1297 entity, float delta, CallbackInfoReturnable<class_10017> info) {
        info.setReturnValue(EntitySwapClient.instance().renderer.replace(entity, info.getReturnValue(), delta));
    }

    /** Right after the entity's renderer ran, the pose stack still stands at the entity. */
    @Inject(method = "method_72976", at = @At(value = "INVOKE", shift = At.Shift.AFTER,
            target = "Lnet/minecraft/class_897;method_3936(Lnet/minecraft/class_10017;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V"))
    private void entity_swap$renderHeldItems(class_10017 state, class_12075 camera, double x, double y, double z,
                                             class_4587 matrices, class_11659 queue, CallbackInfo info) {
        EntitySwapClient.instance().renderer.renderHeldItems(state, matrices, queue);
    }
}
