package la;

/**
 * A placeholder for replies, such as "%name%", with the title the tag chooser shows for it.
 */
public class ReplacementTag {
    private String title;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
