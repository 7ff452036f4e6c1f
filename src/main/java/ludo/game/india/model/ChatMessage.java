package ludo.game.india.model;

/** One chat line: sender is "me" for the user's own messages. */
public class ChatMessage {
    public String sender;
    public String message;
    public long time;

    public ChatMessage(String sender, String message, long time) {
        this.sender = sender;
        this.message = message;
        this.time = time;
    }
}
