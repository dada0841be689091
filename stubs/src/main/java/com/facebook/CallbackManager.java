// Stand-in for the Facebook SDK's callback manager type (sign-in service: not rebuilt).
package com.facebook;

public interface CallbackManager {
}
