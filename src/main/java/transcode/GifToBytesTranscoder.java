package transcode;

import bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import gif.GifDrawable;

import load.Options;

import support.ByteBufferUtil;

/**
 * Copies the GIF's backing buffer into a byte array resource.
 */
public class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        return new BytesResource(ByteBufferUtil.toBytes(toTranscode.get().getBuffer()));
    }
}
