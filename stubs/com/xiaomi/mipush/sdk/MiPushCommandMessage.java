// Stands in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushCommandMessage (not served): the result of a command
// the app sent to MiPush (MiPushClient.COMMAND_REGISTER ...): the command, its result code (0 success) and its
// arguments (for the register command, the regId MiPush gave the device).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command;
    private long resultCode;
    private List<String> commandArguments;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }
}
