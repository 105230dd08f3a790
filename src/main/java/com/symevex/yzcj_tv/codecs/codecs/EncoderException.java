package com.symevex.yzcj_tv.codecs.codecs;

/**
 * Thrown when a Encoder meets a failure condition.
 */
public class EncoderException extends Exception {
}
