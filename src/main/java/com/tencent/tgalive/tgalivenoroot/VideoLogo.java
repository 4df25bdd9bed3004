/*
 * Copies a 32-bit ABGR logo into its own direct buffer with its rows flipped. It registers the
 * logo with the FLVMuxer once, then calls the muxer on each later frame. setFrameSize and loadLogo
 * must both run before applyLogo does anything.
 */
package com.tencent.tgalive.tgalivenoroot;

import android.media.MediaCodecInfo;
import android.os.Build;

import com.tencent.tgalive.medianewapi.FLVMuxer;

import java.nio.ByteBuffer;

public class VideoLogo {
    private int rowBytes;
    private ByteBuffer logoBuffer;
    private int logoX;
    private int logoY;
    private int logoWidth;
    private int logoHeight;
    private int frameWidth;
    private int frameHeight;
    private int frameStride;
    private boolean logoReady = false;
    private boolean logoApplied = false;

    public void release() {
        if (logoBuffer != null) {
            logoBuffer.clear();
            logoBuffer = null;
        }
    }

    public void setFrameSize(int w, int h, int stride) {
        frameWidth = w;
        frameHeight = h;
        frameStride = stride;
    }

    /**
     * Any other format is ignored and leaves logoReady unchanged. Rows are read from the last
     * source row upward and packed at w*4 bytes each. Example: h=3, stride=400 reads offsets 800,
     * 400 and 0. The source must hold (h-1)*stride + w*4 bytes or get throws
     * BufferUnderflowException.
     */
    public void loadLogo(ByteBuffer buffer, int clrFmt, int stride, int w, int h, int x, int y) {
        if (clrFmt == MediaCodecInfo.CodecCapabilities.COLOR_Format32bitABGR8888) {
            logoX = x;
            logoY = y;
            logoWidth = w;
            logoHeight = h;
            rowBytes = w * 4;

            // Replaces any earlier logo buffer, but logoApplied is not reset, so a reload after
            // the first apply is never registered again.
            logoBuffer = ByteBuffer.allocateDirect(rowBytes*logoHeight);
            byte[] scanBuffer = new byte[rowBytes];
            int srcOffset = (logoHeight-1)*stride;
            int desOffset = 0;

            buffer.rewind();
            for (int i = 0; i < logoHeight; ++i) {
                buffer.position(srcOffset);
                buffer.get(scanBuffer, 0, rowBytes);
                logoBuffer.position(desOffset);
                logoBuffer.put(scanBuffer, 0, rowBytes);

                srcOffset -= stride;
                desOffset += rowBytes;
            }

            logoReady = true;
        }
    }

    /**
     * A logo that lies within the frame, touching its right or bottom edge included, is accepted;
     * one that does not is retried on every call. The buffer from the first accepted call is the
     * one registered with the muxer.
     */
    public void applyLogo(ByteBuffer buffer) {
        if (logoReady) {
            if (!logoApplied) {
                // 启动时需要对水印参数合法性检查
                if (logoX >= 0 && (logoX+logoWidth <= frameWidth) &&
                    logoY >= 0 && (logoY+logoHeight <= frameHeight)) {
                    logoApplied = true;
                    FLVMuxer.getInstance().SetVideoFrameLogoInfo(
                        buffer, MediaCodecInfo.CodecCapabilities.COLOR_Format32bitABGR8888,
                        frameWidth, frameHeight,
                        logoBuffer, logoWidth, logoHeight,
                        logoX, logoY);
                }
            }

            if (logoApplied) {
                // The per-frame call runs only on Lollipop or later; older versions register the
                // logo and stop there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    FLVMuxer.getInstance().DoVideoFrameLogo();
                }
            }
        }
    }
}
