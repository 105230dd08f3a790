package com.symevex.yzcj_tv.codecs.codecs;

/**
 * Defines common decoding methods for byte array decoders.
 */
public interface BinaryDecoder extends Decoder {

    /**
     * Decodes a byte array and returns the results as a byte array.
     *
     * @param source a byte array which has been encoded with the appropriate encoder
     *
     * @return a byte array that contains decoded content
     *
     * @throws DecoderException A decoder exception is thrown
     *         if a Decoder encounters a failure condition during the decode process.
     */
    byte[] decode(byte[] source) throws DecoderException;
}
