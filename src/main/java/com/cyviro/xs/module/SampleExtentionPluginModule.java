/*
 * Builds the plugin list for the chat input bar: the image plugin first, then the house plugin.
 * Emoticon tabs are left exactly as the parent module supplies them.
 */
package com.cyviro.xs.module;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SampleExtentionPluginModule extends DefaultExtensionModule {
 
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
 
        IPluginModule iPluginModule = new HousePluginModule();
        IPluginModule temppPlugin = new ImagePlugin();
        // Both branches add the same image plugin, so every conversation type gets the same list.
        if (conversationType.equals(Conversation.ConversationType.GROUP)
        		|| conversationType.equals(Conversation.ConversationType.DISCUSSION) || conversationType.equals(Conversation.ConversationType.PRIVATE)){
        	pluginModules.add(temppPlugin);
        }else{
        	pluginModules.add(temppPlugin);
        }
        
        // Added last, so the house entry follows the image entry in the bar.
        pluginModules.add(iPluginModule);
        return pluginModules;
    }
 
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
