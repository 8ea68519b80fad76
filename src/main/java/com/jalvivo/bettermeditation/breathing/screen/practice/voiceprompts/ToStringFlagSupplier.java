/*
 * Singleton l1_2 implementation: zza() returns the value of ma_2.b.zza().zza(), and a static
 * helper recognises toString methods.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts;

import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.measurement.internal.l1_2;
import com.google.android.gms.measurement.internal.o1_2;

import java.lang.reflect.Method;
import java.util.List;

import util.core.BytecodeUtils;

public final class ToStringFlagSupplier implements l1_2 {
    public static final ToStringFlagSupplier INSTANCE = new ToStringFlagSupplier();

    /**
     * True only for a method named toString that returns String and whose parameter list is empty
     * after BytecodeUtils.dropContinuation; a toString that returns Object gives false.
     */
    public static boolean isToStringMethod(Method method) {
        Class<?>[] parameterTypes = BytecodeUtils.dropContinuation(method.getParameterTypes());
        return method.getReturnType() == String.class &&
            parameterTypes.length == 0 &&
            "toString".equals(method.getName());
    }

    @Override
    public Object zza() {
        List list = o1_2.a_7;
        return ma_2.b.zza().zza();
    }
}
