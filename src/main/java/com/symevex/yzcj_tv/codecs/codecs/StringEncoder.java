package com.symevex.yzcj_tv.codecs.codecs;

/**
 * Defines common encoding methods for String encoders.
 */
public interface StringEncoder extends Encoder {

    /**
     * Encodes a String and returns a String.
     *
     * @param source the string to encode
     * @return the encoded string
     * @throws EncoderException thrown if there is an error condition during the Encoding process.
     */
    String encode(String source) throws EncoderException;
}
