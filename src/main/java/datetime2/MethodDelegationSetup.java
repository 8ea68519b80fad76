/*
 * Does all of its work in a static initializer that runs once, when the class is first
 * initialized. It first prepares delegation settings and checks that the Anchor description is
 * neither an array nor a primitive. It then indexes the parameter binders by the annotation type
 * each handles. Finally it walks the matched static methods and turns each one into a delegation
 * record. Any failure throws during class initialization, so the class cannot be used after an
 * error.
 */
package datetime2;

import androidx.lifecycle.h0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.TypeCache;
import net.bytebuddy.description.annotation.AnnotationDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.dynamic.scaffold.TypeValidation;
import net.bytebuddy.implementation.bind.MethodDelegationBinder$AmbiguityResolver;
import net.bytebuddy.implementation.bind.MethodDelegationBinder$BindingResolver$Default;
import net.bytebuddy.implementation.bind.MethodDelegationBinder$Record$Illegal;
import net.bytebuddy.implementation.bind.MethodDelegationBinder$TerminationHandler;
import net.bytebuddy.implementation.bytecode.assign.Assigner;
import net.bytebuddy.matcher.ModifierMatcher;

import assigners.ValueAssigner;
import delegation.DelegationOption;
import methodmodel.MethodCollection;
import methodmodel.MethodModel;
import methodmodel.ParameterModel;

/**
 * Builds the method delegation records for the static methods of {@link Anchor} when the class
 * is loaded, failing fast on illegal targets and ambiguous parameter bindings.
 */
public final class MethodDelegationSetup {

    /**
     * Set to zero by the initializer.
     */
    public static final int value;

    static {
        value = 0;
        new ByteBuddy();
        TypeValidation validation = TypeValidation.ENABLED;
        new DelegationOption(0);
        int ambiguityResolver = MethodDelegationBinder$AmbiguityResolver.e0;
        List parameterBinders = net.bytebuddy.implementation.bind.annotation.d_2.f0;
        MethodDelegationBinder$BindingResolver$Default bindingResolver = MethodDelegationBinder$BindingResolver$Default.INSTANCE;
        net.bytebuddy.matcher.c_2 matcher = net.bytebuddy.matcher.c_2.c(true);
        // Anchor is the delegation target. Its description is the input for every check and record
        // below.
        TypeDescription description = TypeDescription.ForLoadedType.of(Anchor.class);
        // Array and primitive types have no methods to delegate to, so both are rejected with
        // IllegalArgumentException before any method is read.
        if (description.isArray()) {
            String message = h0_2.b("Cannot delegate to array ", description);
            throw new IllegalArgumentException(message);
        }
        if (description.isPrimitive()) {
            String message = h0_2.b("Cannot delegate to primitive ", description);
            throw new IllegalArgumentException(message);
        }
        // Keeps only the declared methods that are static and also pass the matcher built above.
        List methods = (MethodCollection) description.getDeclaredMethods().M(ModifierMatcher.Mode.STATIC.getMatcher().a(matcher));
        HashMap bindersByType = new HashMap<>();
        for (net.bytebuddy.implementation.bind.annotation.d_2 binder : (List<net.bytebuddy.implementation.bind.annotation.d_2>) parameterBinders) {
            // Map.put returns the previous binder for the same key. For example, two binders that
            // handle the same annotation type make the second put return the first, and setup
            // fails instead of silently keeping the later binder.
            if (bindersByType.put(TypeDescription.ForLoadedType.of(binder.getHandledType()), binder) != null) {
                String message = "Attempt to bind two handlers to " + binder.getHandledType();
                throw new IllegalArgumentException(message);
            }
        }
        // The record list is presized to the method count, and it receives exactly one record per
        // method, in the same order as the methods.
        int size = methods.size();
        ArrayList records = new ArrayList<>(size);
        for (MethodModel method : (List<MethodModel>) methods) {
            Object record;
            // A method carrying the a_2 annotation gets the shared Illegal record, and its
            // parameters are not examined.
            if (method.getDeclaredAnnotations().isAnnotationPresent(net.bytebuddy.implementation.bind.annotation.a_2.class)) {
                record = MethodDelegationBinder$Record$Illegal.INSTANCE;
            } else {
                int parameterCount = method.getParameters().size();
                ArrayList parameterBindings = new ArrayList<>(parameterCount);
                for (ParameterModel parameter : method.getParameters()) {
                    // The Typing comes from whether the parameter carries b_2. Assigner.Typing.of
                    // maps true to DYNAMIC and false to STATIC.
                    Assigner.Typing typing = Assigner.Typing.of(parameter.getDeclaredAnnotations()
                            .isAnnotationPresent(net.bytebuddy.implementation.bind.annotation.b_2.class));
                    // Every parameter starts with this default binding. It is replaced only if one
                    // of the parameter's annotations has a registered binder.
                    net.bytebuddy.implementation.bind.annotation.c_2 binding = new net.bytebuddy.implementation.bind.annotation.c_2.b_2(parameter,
                            typing);
                    for (AnnotationDescription annotation : parameter.getDeclaredAnnotations()) {
                        net.bytebuddy.implementation.bind.annotation.d_2 binder = (net.bytebuddy.implementation.bind.annotation.d_2) bindersByType.get(annotation.e());
                        // The ambiguity check runs before the replacement below, so it sees any
                        // binding already set by an earlier annotation on the same parameter.
                        if (binder != null && binding.a()) {
                            throw new IllegalStateException("Ambiguous binding for parameter annotated with two handled annotation types");
                        }
                        if (binder != null) {
                            // The matched annotation is read against the binder's handled type and
                            // combined with the binder, the parameter and the typing into a
                            // handler binding.
                            AnnotationDescription.f_2 loadable = annotation.c(binder.getHandledType());
                            binding = new net.bytebuddy.implementation.bind.annotation.c_2.a_2<>(parameter, binder, loadable, typing);
                        }
                    }
                    // Bindings are added in parameter order, so position i in this list matches
                    // parameter i of the method.
                    parameterBindings.add(binding);
                }
                Assigner.Typing typing = Assigner.Typing.of(method.getDeclaredAnnotations()
                        .isAnnotationPresent(net.bytebuddy.implementation.bind.annotation.b_2.class));
                // The record pairs the method with its per-parameter bindings and with a
                // method-level typing, which is derived from b_2 in the same way as for
                // parameters.
                record = new net.bytebuddy.implementation.bind.annotation.e_2(method, parameterBindings, typing);
            }
            records.add(record);
        }
        MethodDelegationBinder$TerminationHandler.Default terminationHandler = MethodDelegationBinder$TerminationHandler.Default.RETURNING;
        ValueAssigner assigner = Assigner.g0;
        TypeCache.Sort sort = TypeCache.Sort.WEAK;
        new TypeCache.b_2<>();
    }

    /**
     * Declares no members of its own. Its static methods are the ones the initializer collects.
     */
    public static final class Anchor {

    }
}
