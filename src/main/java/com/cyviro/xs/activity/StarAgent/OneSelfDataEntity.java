/*
 * Holds an agent's self-introduction as one serializable wrapper around a nested bean, which
 * carries an authentication status, two ids, a label, description text, an education background
 * and a certificate image string. Every bean value is a public field with a matching getter and
 * setter, so callers may read it directly or through the accessors.
 */
package com.cyviro.xs.activity.StarAgent;

import java.io.Serializable;

/****************自我介绍*****************/
public class OneSelfDataEntity implements Serializable {
    /**
     * Null until set. The outer getAgentDesc returns this bean, whereas the bean's own
     * getAgentDesc returns a String of the same name.
     */
    public AgentDescBean agentDesc;

    public AgentDescBean getAgentDesc() {
        return agentDesc;
    }

    public void setAgentDesc(AgentDescBean agentDesc) {
        this.agentDesc = agentDesc;
    }

    /**
     * Static and Serializable, so the wrapper can be serialized together with the bean it holds. A
     * non-serializable value here would make serializing the wrapper fail.
     */
    public static class AgentDescBean implements Serializable {
        /**
         * Int fields default to 0 when the data never sets them.
         */
        public int autStatus;
        public int descId;
        public int agentId;
        public String agentLabel;
        public String agentDesc;
        public String agentEducationBackground;
        public String agentCertificateEmploymentImage;

        public int getAutStatus() {
            return autStatus;
        }

        public void setAutStatus(int autStatus) {
            this.autStatus = autStatus;
        }

        public int getDescId() {
            return descId;
        }

        public void setDescId(int descId) {
            this.descId = descId;
        }

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public String getAgentLabel() {
            return agentLabel;
        }

        public void setAgentLabel(String agentLabel) {
            this.agentLabel = agentLabel;
        }

        public String getAgentDesc() {
            return agentDesc;
        }

        public void setAgentDesc(String agentDesc) {
            this.agentDesc = agentDesc;
        }

        public String getAgentEducationBackground() {
            return agentEducationBackground;
        }

        public void setAgentEducationBackground(String agentEducationBackground) {
            this.agentEducationBackground = agentEducationBackground;
        }

        public String getAgentCertificateEmploymentImage() {
            return agentCertificateEmploymentImage;
        }

        public void setAgentCertificateEmploymentImage(String agentCertificateEmploymentImage) {
            this.agentCertificateEmploymentImage = agentCertificateEmploymentImage;
        }
    }
}
