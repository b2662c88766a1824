/*
 * Shows the first frame of videoPath and, on save, re-encodes the whole video with a watermark off
 * the main thread. saveWithWatermark picks the output file and runs encodeWithWatermark on the
 * TaskExecutor. That loop decodes each frame with jcodec, turns it into a Bitmap with toBitmap,
 * draws the overlay from PictureEditFragment.buildOverlay, converts it back with toPicture and
 * writes H.264 packets to a new MP4, posting progress as it goes. Audio tracks are copied
 * afterwards without re-encoding. The final path, or null on failure, goes back through
 * PictureEditFragment.showSaveResult.
 */
package com.android.project.ui.Localalbum.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.project.R;
import com.android.project.database.dao.ImageRecorder;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.base.BaseFragment;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.ScreenUtil;
import com.android.project.util.TaskExecutor;
import com.android.project.util.file.BitmapSaver;
import com.android.project.util.file.GalleryUtils;
import com.bumptech.glide.Glide;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.AbstractMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 给相册里已有的一段视频加水印：显示视频首帧，保存时把水印烧进每一帧存成新作品并报告进度
 */
public class VideoEditFragment extends BaseFragment {

    /**
     * Set from outside; refreshPreview and saveWithWatermark both read it.
     */
    public String videoPath;

    private ImageView previewImg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_localedit_media;
    }

    @Override
    protected void initViewsAndEvents() {
        previewImg = getView().findViewById(R.id.fragment_localedit_media_img);
    }

    /** 重新显示视频首帧 */
    public void refreshPreview() {
        if (previewImg == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        Glide.with(this).load(new File(videoPath)).into(previewImg);
    }

    /**
     * 在后台把水印烧进视频的每一帧，存为作品目录下的 MP4（名字为 filename，为空时用时间），按处理完的帧数报百分比；
     * 存好后像照片一样记下最近作品和拍摄记录，再交回 LocalEditActivity
     */
    public void saveWithWatermark(final Bitmap waterMarkBitmap, String filename, final boolean isReverse) {
        // An empty name falls back to the current time in milliseconds, so each unnamed save gets
        // its own file unless two start in the same millisecond.
        final String name = TextUtils.isEmpty(filename) ? String.valueOf(System.currentTimeMillis()) : filename;
        final File target = new File(BitmapSaver.getSaveDir(), name + ".mp4");
        // The application context is taken here, on the calling thread while the fragment is
        // attached, because getContext may be null by the time the worker reaches notifyGallery.
        final Context context = getContext().getApplicationContext();
        TaskExecutor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String workPath = null;
                try {
                    encodeWithWatermark(new File(videoPath), target, waterMarkBitmap, isReverse);
                    workPath = target.getPath();
                    // These records are written only after encoding returns without throwing.
                    PreferenceUtil.getInstance().putString("key_lastimg", workPath);
                    ImageRecorder.addRecord(workPath, -1L);
                    GalleryUtils.notifyGallery(context, true, workPath);
                } catch (Exception e) {
                    target.delete();
                }
                final String result = workPath;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PictureEditFragment.showSaveResult(VideoEditFragment.this, result);
                    }
                });
            }
        });
    }

    /**
     * 用 jcodec 逐帧解码 src，把水印图层画在每一帧上（位置同照片：PictureEditFragment.buildOverlay，再按视频宽度放大），
     * 按原时间戳重新编码成 H.264 写入 target；src 的音轨原样拷过去
     */
    private void encodeWithWatermark(File src, File target, Bitmap waterMarkBitmap, boolean isReverse) throws Exception {
        // Creates the output folder if needed; the three channels opened below are all closed in
        // the finally block.
        target.getParentFile().mkdirs();
        SeekableByteChannel videoIn = NIOUtils.readableChannel(src);
        // A second read channel on the same source lets the audio demuxer start from the
        // beginning, independent of FrameGrab's position.
        SeekableByteChannel audioIn = NIOUtils.readableChannel(src);
        SeekableByteChannel out = NIOUtils.writableChannel(target);
        try {
            FrameGrab grab = FrameGrab.createFrameGrab(videoIn);
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            Size size = meta.getVideoCodecMeta().getSize();
            Bitmap overlay = null;
            if (waterMarkBitmap != null) {
                // buildOverlay returns a screen-wide layer, so it is scaled to the video width.
                // Example: a 1920×1080 video on a 1080-px screen gives a 1080×607 overlay
                // (1080·1080/1920), scaled to 1920×1079. Math.max keeps the height at least 1.
                overlay = PictureEditFragment.buildOverlay(size.getWidth(), size.getHeight(), waterMarkBitmap, isReverse);
                overlay = Bitmap.createScaledBitmap(overlay, size.getWidth(),
                        Math.max(1, overlay.getHeight() * size.getWidth() / ScreenUtil.getScreenWidth()), true);
            }
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
            // The output track is declared with the source's video codec metadata.
            MuxerTrack video = muxer.addVideoTrack(Codec.H264, meta.getVideoCodecMeta());
            H264Encoder encoder = H264Encoder.createH264Encoder();
            PictureWithMetadata frame;
            // i counts frames from 0; it serves both as the packet's frame number and for
            // progress.
            for (int i = 0; (frame = grab.getNativeFrameWithMetadata()) != null; i++) {
                Bitmap bitmap = toBitmap(frame.getPicture());
                if (overlay != null) {
                    // The overlay is drawn over the full frame at 0,0; its transparent parts leave
                    // the frame's pixels unchanged.
                    new Canvas(bitmap).drawBitmap(overlay, 0, 0, null);
                }
                Picture picture = toPicture(bitmap, frame.getPicture());
                VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(picture,
                        ByteBuffer.allocate(encoder.estimateBufferSize(picture)));
                // Times are converted to a 90 000 Hz timescale. Example: a frame at 1.5 s lasting
                // 1/30 s becomes pts 135 000 with duration 3 000.
                video.addFrame(Packet.createPacket(encoded.getData(), Math.round(frame.getTimestamp() * 90000), 90000,
                        Math.round(frame.getDuration() * 90000), i,
                        encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
                // Progress stays at most 99 while encoding, so 100 is sent by showSaveResult only
                // after the file is saved. Example: frame 150 of 300 reports 150·99/300 = 49.
                postProgress((i + 1) * 99 / Math.max(1, meta.getTotalFrames()));
            }
            for (DemuxerTrack track : MP4Demuxer.createRawMP4Demuxer(audioIn).getAudioTracks()) {
                AbstractMP4MuxerTrack audio = muxer.addTrack(new MP4MuxerTrack(muxer.getNextTrackId(), MP4TrackType.SOUND));
                // Only the first sample entry of each audio track is copied, and its packets are
                // appended unchanged.
                audio.addSampleEntry(((AbstractMP4DemuxerTrack) track).getSampleEntries()[0]);
                Packet packet;
                while ((packet = track.nextFrame()) != null) {
                    audio.addFrame(packet);
                }
            }
            // finish writes the file's index, so it must come after every track has been filled.
            muxer.finish();
        } finally {
            videoIn.close();
            audioIn.close();
            out.close();
        }
    }

    /** 解码出的一帧（jcodec 的 YUV 图，8 位分量存为“值 - 128”）转成同样大小、可以画的 Bitmap */
    private static Bitmap toBitmap(Picture yuv) {
        Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
        byte[] data = rgb.getPlaneData(0);
        int[] pixels = new int[yuv.getWidth() * yuv.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Adding 128 brings jcodec's signed samples into Color.rgb's 0..255 range; for example
            // -128 becomes 0 and 127 becomes 255.
            pixels[i] = Color.rgb(data[3 * i] + 128, data[3 * i + 1] + 128, data[3 * i + 2] + 128);
        }
        Bitmap bitmap = Bitmap.createBitmap(yuv.getWidth(), yuv.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, yuv.getWidth(), 0, 0, yuv.getWidth(), yuv.getHeight());
        return bitmap;
    }

    /**
     * Bitmap 换回与 like 同样大小、同样色彩范围的 YUV 图。H264Encoder 只收标为 YUV420J 的图，数据按 like 的范围
     * 原样编码，颜色便与原视频一致
     */
    private static Picture toPicture(Bitmap bitmap, Picture like) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Picture rgb = Picture.create(bitmap.getWidth(), bitmap.getHeight(), ColorSpace.RGB);
        byte[] data = rgb.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            // This reverses toBitmap, so 255 becomes 127; the alpha channel is dropped.
            data[3 * i] = (byte) (Color.red(pixels[i]) - 128);
            data[3 * i + 1] = (byte) (Color.green(pixels[i]) - 128);
            data[3 * i + 2] = (byte) (Color.blue(pixels[i]) - 128);
        }
        // The new picture takes like's width, height and crop rectangle, so it matches the decoded
        // frame.
        Picture yuv = Picture.createCropped(like.getWidth(), like.getHeight(), ColorSpace.YUV420J, like.getCrop());
        ColorUtil.getTransform(ColorSpace.RGB, like.getColor()).transform(rgb, yuv);
        return yuv;
    }

    /** 在主线程把百分比交给 LocalEditActivity */
    private void postProgress(final int progress) {
        // Each call posts its own message, so it can be made from the worker thread; only the
        // posted part touches the activity.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LocalEditActivity activity = (LocalEditActivity) getActivity();
                if (activity != null) {
                    activity.updateProgress(null, progress);
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {
    }

    @Override
    public void handleMessage(Message message) {
    }
}
