/* Stand-in for the Baidu trace SDK's PushMessage (not served by any registry): a type only; the
   stand-in pushes no messages. */
package com.baidu.trace.model;

public class PushMessage {
}
