// Stands in for ShareSDK's cn.sharesdk.framework.Platform (not served): a share platform known by its name, and
// the parameters of one share.
package cn.sharesdk.framework;

/**
 * A stub Platform only holds its name; unlike ShareSDK's, it has no share or authorize calls.
 */
public class Platform {

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Platform[" + name + "]";
    }

    public static class ShareParams {

        private String text;
        private String title;
        private String url;
        private String imageUrl;
        private int shareType;
        private String wxPath;
        private String wxUserName;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }
    }
}
