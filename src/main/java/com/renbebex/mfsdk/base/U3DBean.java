package com.renbebex.mfsdk.base;

/**
 * The scene to load, sent to Unity as JSON by MfUnity.load.
 */
public class U3DBean {
    private String projectID;
    private String dataServer;
    /**
     * "0" loads the whole project, "1" a house type.
     */
    private String sceneLoadMode;
    private String userType;

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getDataServer() {
        return dataServer;
    }

    public void setDataServer(String dataServer) {
        this.dataServer = dataServer;
    }

    public String getSceneLoadMode() {
        return sceneLoadMode;
    }

    public void setSceneLoadMode(String sceneLoadMode) {
        this.sceneLoadMode = sceneLoadMode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
