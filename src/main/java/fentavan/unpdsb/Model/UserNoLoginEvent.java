package fentavan.unpdsb.Model;

/** Posted when the server reports that the user is not logged in. */
public class UserNoLoginEvent {
}
