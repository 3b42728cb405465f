/*
 * Copies a GIF drawable's backing byte buffer into a new byte-array resource, so the output holds
 * the GIF's data as stored and is not re-encoded.
 */
package transcode;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.util.ByteBufferUtil;

public class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        return new BytesResource(ByteBufferUtil.toBytes(toTranscode.get().getBuffer()));
    }
}
