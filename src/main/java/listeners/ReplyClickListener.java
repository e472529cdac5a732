package listeners;

/**
 * Told which row of the reply history was tapped.
 */
public interface ReplyClickListener {
    void onItemClick(int position);
}
