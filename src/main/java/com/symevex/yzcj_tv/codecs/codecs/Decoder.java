package com.symevex.yzcj_tv.codecs.codecs;

/**
 * Provides the highest level of abstraction for Decoders.
 * <p>
 * This is the sister interface of {@link Encoder}.
 */
public interface Decoder {

    /**
     * Decodes an "encoded" Object and returns a "decoded" Object.
     *
     * @param source the object to decode
     * @return a 'decoded" object
     * @throws DecoderException if the object cannot be decoded.
     */
    Object decode(Object source)
	    throws DecoderException;
}
