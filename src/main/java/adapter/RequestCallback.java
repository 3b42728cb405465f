/*
 * A ChatAdapter subclass that adds nothing and inherits all its behaviour.
 */
package adapter;

import messages.ChatAdapter;

public class RequestCallback extends ChatAdapter  {
}
