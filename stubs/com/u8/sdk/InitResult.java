// Stand-in for the U8 channel SDK: the result of its init, which the stand-in reports as code 1 instead.
package com.u8.sdk;

public class InitResult {
}
