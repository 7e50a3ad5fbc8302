// Stands in for RongCloud IM's io.rong.imkit.RongExtensionManager (not served): the registered input-bar modules,
// starting with the default one.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one shared list of input-bar modules, returned as is and seeded with the default module;
 * register skips null and duplicates.
 */
public class RongExtensionManager {

    private static final RongExtensionManager instance = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<IExtensionModule>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return instance;
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
