/*
 * Serializable holder for one star agent's profile: the outer object only wraps a StarAgentVoBean,
 * whose fields are read and written through plain getters and setters with no checks.
 */
package com.cyviro.xs.activity.StarAgent;

import java.io.Serializable;

public class StarAgentOneSelfEntity implements Serializable {

    private StarAgentVoBean starAgentVo;

    public StarAgentVoBean getStarAgentVo() {
        return starAgentVo;
    }

    public void setStarAgentVo(StarAgentVoBean starAgentVo) {
        this.starAgentVo = starAgentVo;
    }

    /**
     * Also Serializable, so serializing the outer object includes this bean; every field it holds
     * is a String or an int, and both serialize.
     */
    public static class StarAgentVoBean implements Serializable {

        private String agentAvatar;
        private String agentCertificateEmploymentImage;
        private String agentDesc;
        private String agentEducationBackground;
        private int agentId;
        private String agentIdCard;
        private String agentRealName;
        /**
         * int fields such as autStatus and agentId read 0 until they are set.
         */
        private int autStatus;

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

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public int getDescId() {
            return descId;
        }

        public void setDescId(int descId) {
            this.descId = descId;
        }

        /**
         * Declared between the accessors, but a private field like the others and serialized with
         * them.
         */
        private int descId;

        public String getAgentRealName() {
            return agentRealName;
        }

        public void setAgentRealName(String agentRealName) {
            this.agentRealName = agentRealName;
        }

        public String getAgentDesc() {
            return agentDesc;
        }

        public void setAgentDesc(String agentDesc) {
            this.agentDesc = agentDesc;
        }

        public String getAgentAvatar() {
            return agentAvatar;
        }

        public void setAgentAvatar(String agentAvatar) {
            this.agentAvatar = agentAvatar;
        }

        public String getAgentIdCard() {
            return agentIdCard;
        }

        public void setAgentIdCard(String agentIdCard) {
            this.agentIdCard = agentIdCard;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public void setIdCardImg(String idCardImg) {
            this.idCardImg = idCardImg;
        }

        private String idCardImg;

        public int getAutStatus() {
            return autStatus;
        }

        public void setAutStatus(int autStatus) {
            this.autStatus = autStatus;
        }
    }
}
