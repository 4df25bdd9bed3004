/*
 * Defines encoder presets: fixed-size landscape and portrait profiles with frame rate, bit rate
 * and a limit; scale profiles relative to the capture size; and an enum of target long and short
 * sides with bit rates. select repoints the shared current profile, which starts at QHD landscape.
 * All fields are public and mutable, so editing a constant changes it for every user.
 */
package com.tencent.tgalive.tgalivenoroot;

public class VideoQualityType {
    public int value;
    public int width;
    public int height;
    public int frameRate;
    public int bitRate;
    public int bitRateLimit;
    /**
     * Set only by the scale constructor. It is 0.0 for fixed-size profiles, and width and height
     * are zero for scale profiles.
     */
    public double scale;

    /**
     * Unit for bitRateLimit. For each fixed profile the limit equals bitRate/1024: SD 11*50 = 550,
     * QHD 1000, HD 1500.
     */
    private static final int COMMON_BR=50;
    /**
     * The bit rate 550*1024 becomes 563200.
     */
    public static final VideoQualityType SD_LANDSCAPE = new VideoQualityType(2, 640, 360, 15, 550*1024,11 * COMMON_BR);
    //QHD 为960X540
     public static final VideoQualityType QHD_LANDSCAPE   = new VideoQualityType(3, 960, 540, 25, 1000*1024,20 * COMMON_BR);
    //HD 为1280X720
    public static final VideoQualityType HD_LANDSCAPE  = new VideoQualityType(4, 1280, 720, 25, 1500*1024,30 * COMMON_BR);

    //下面定义常见的竖屏分辨率
    public static final VideoQualityType SD_PORTRAIT = new VideoQualityType(2, 360, 640, 15, 550*1024,11 * COMMON_BR);
    //QHD 为540X960
    public static final VideoQualityType QHD_PORTRAIT   = new VideoQualityType(3, 540, 960, 25, 1000*1024,20 * COMMON_BR);
    //HD 为720X1280
    public static final VideoQualityType HD_PORTRAIT  = new VideoQualityType(4, 720, 1280, 25, 1500*1024,30 * COMMON_BR);
    /**
     * A shared reference to one of the six fixed constants, not a copy.
     */
    public static VideoQualityType current = QHD_LANDSCAPE;

    // scale of the current capture resolution
    public static final VideoQualityType SCALE_ONE_THIRD = new VideoQualityType(1, 0.33333,   25, 1.5*1024*1024);
    public static final VideoQualityType SCALE_HALF      = new VideoQualityType(2, 0.5,         25, 2  *1024*1024);
    public static final VideoQualityType SCALE_TWO_THIRDS= new VideoQualityType(3, 0.66666,   25, 3  *1024*1024);

    private static VideoQualityType INSTANCE = new VideoQualityType();

    @Override
    public String toString() {
        return "VideoQualityType [value=" + value + ", width=" + width
                + ", height=" + height + ", frameRate=" + frameRate
                + ", bitRate=" + bitRate + "]";
    }

    public static VideoQualityType getInstance(){
        if(INSTANCE == null){
            select(3);
        }
        return INSTANCE;
    }

    /**
     * Codes 2–4 pick portrait and 6–8 pick landscape. Codes 1, 5 and any unknown code leave
     * current unchanged.
     */
    public static void select(int newType) {
        switch (newType) {
        case 1:
            break;
        case 2:
            current = SD_PORTRAIT;
            break;
        case 3:
            current = QHD_PORTRAIT;
            break;
        case 4:
            current = HD_PORTRAIT;
            break;
        case 5:
            break;
        case 6:
            current = SD_LANDSCAPE;
            break;
        case 7:
            current = QHD_LANDSCAPE;
            break;
        case 8:
            current = HD_LANDSCAPE;
            break;

        }
    }

    public VideoQualityType(){}

    /**
     * bitRate is taken as a double so callers can pass products such as 1.5*1024*1024; the int
     * cast truncates toward zero.
     */
    public VideoQualityType(int value,int width,int height,int frameRate,double bitRate,int limit){
        this.value = value;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = (int) bitRate;
        this.bitRateLimit = limit;
    }

    /**
     * width, height and bitRateLimit stay zero, so only scale describes the size.
     */
    public VideoQualityType(int value,double scale,int frameRate,double bitRate){
        this.scale = scale;
        this.frameRate = frameRate;
        this.value = value;
        this.bitRate = (int) bitRate;
    }

    /**
     * 视频分辨率按比例适配
     */
    public enum MatcheVideoQuality{

        /**
         * Every side is a multiple of 64 with a ratio near 1.7, for example 768/448 ≈ 1.71 and
         * 320/192 ≈ 1.67. HIGHEST and HIGH get 1048576, MID and LOW 819200.
         */
        HIGHEST(768, 448, 1024 * 1024),
        HIGH(640, 384, 1024 * 1024),
        MID(448, 256, 800 * 1024),
        LOW(320, 192, 800 * 1024);

        /**
         * The setters change the enum constant itself, so every later reader of that constant sees
         * the new value.
         */
        MatcheVideoQuality(int longerSide,int shorterSide,double videoBitRate){
            this.longerSide = longerSide;
            this.shorterSide = shorterSide;
            this.videoBitRate = (int) videoBitRate;
        }

        private int longerSide ;  //视频长边
        private int shorterSide; //视频短边
        private int videoBitRate; //视频编码码率

        public int getLongerSide() {
            return longerSide;
        }

        public void setLongerSide(int longerSide) {
            this.longerSide = longerSide;
        }

        public int getShorterSide() {
            return shorterSide;
        }

        public void setShorterSide(int shorterSide) {
            this.shorterSide = shorterSide;
        }

        public int getVideoBitRate() {
            return videoBitRate;
        }

        public void setVideoBitRate(int videoBitRate) {
            this.videoBitRate = videoBitRate;
        }

        @Override
        public String toString() {
            return "longerSide:" + longerSide + " shorterSide:" + shorterSide + " " +
                    "videoBitRate:" + videoBitRate;
        }
    }

}
