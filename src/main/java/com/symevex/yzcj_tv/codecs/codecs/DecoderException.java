package com.symevex.yzcj_tv.codecs.codecs;

/**
 * Thrown when a Decoder meets a failure condition.
 */
public class DecoderException extends Exception {
}
