// Stand-in for NeoForge's mod loader: builds a mod's bus, constructs the mod, registers its subscribers, fires the setup events.
package net.neoforged.fml;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Set<String> MOD_IDS = new LinkedHashSet<>();

    private ModLoader() {}

    /**
     * Loads the mod on a client, once: its class is constructed with a new mod bus, each client
     * subscriber is registered on the bus its events belong to, then the registry, attribute and
     * renderer events fire on the mod bus.
     */
    public static synchronized void load(Class<?> modClass, Class<?>... subscribers) {
        String modId = modClass.getAnnotation(Mod.class).value();
        if (!MOD_IDS.add(modId)) return;
        Language.getInstance().load(modId);
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        try {
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + modId, e);
        }
        for (Class<?> subscriber : subscribers) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation == null || !Arrays.asList(annotation.value()).contains(Dist.CLIENT)) continue;
            boolean modEvents = Arrays.stream(subscriber.getMethods())
                    .filter(m -> m.isAnnotationPresent(SubscribeEvent.class))
                    .map(Method::getParameterTypes)
                    .allMatch(params -> IModBusEvent.class.isAssignableFrom(params[0]));
            (modEvents ? modBus : NeoForge.EVENT_BUS).register(subscriber);
        }
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE));
        modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /** The ids of the mods loaded so far. */
    public static Set<String> getModIds() {
        return Set.copyOf(MOD_IDS);
    }
}
