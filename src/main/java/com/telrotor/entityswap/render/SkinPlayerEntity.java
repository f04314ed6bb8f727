/*
 * Wraps a skin lookup result in a class_745 built from the result's profile, and answers
 * method_52814 with the result's textures while those are present.
 */
package com.telrotor.entityswap.render;

import com.telrotor.entityswap.skin.SkinService;

import net.minecraft.class_1664;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_8685;

public final class SkinPlayerEntity extends class_745 {
    private final class_8685 textures;

    public SkinPlayerEntity(class_638 world, SkinService.Result skin) {
        super(world, skin.profile());
        this.textures = skin.textures();
    }

    @Override
    public class_8685 method_52814() {
        // A null textures value falls back to the inherited method_52814 result.
        return textures == null ? super.method_52814() : textures;
    }

    /* Every model part is shown except field_7559. */
    public boolean method_74091(class_1664 part) {
        return part != class_1664.field_7559;
    }
}
