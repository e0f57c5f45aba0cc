/*
 * Draws a book reader's pages onto canvases: the body text lines, a chapter title header, a footer
 * with clock, battery icon and progress percent, full-width ad images, and a centred status
 * message. The constructor measures the real screen size, reads margins from resources and font,
 * spacing and colour from Config, builds the paints, then derives the lines per page, the text's
 * left offset and the background bitmap. The change* methods alter the shared font size, typeface
 * or line spacing, then recompute the line count and left offset. drawBattery places itself after
 * the measured width of date, so drawTime or setDate has to run before it.
 */
package com.tg.bookreader.util.booktools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.gson.Gson;
import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.customview.page.PageWidget;
import com.tg.bookreader.domain.BookStatus;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.domain.ReaderFont;
import com.tg.bookreader.model.bean.Ad;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.util.BitmapUtil;
import com.tg.bookreader.util.CommonUtil;
import com.tg.bookreader.util.DisplayUtils;
import com.tg.bookreader.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DrawUtils {
    private Context mContext;

    private int m_backColor = 0xffff9e85; // 背景颜色
    private int m_textColor = Color.rgb(50, 65, 78);  //字体颜色

    private Bitmap m_book_bg = null;

    private int mWidth; // 屏幕宽
    private int mHeight; // 屏幕高
    private float marginWidth; // 左右间距
    private float marginHeight; // 顶部间距
    private float marginHeightBottom; // 底部间距
    /**
     * Left x of every body line: marginWidth plus half the width left over after whole full-width
     * spaces fill the visible width.
     */
    private float measureMarginWidth;


    private int statusBarHeight; //状态栏 高度

    private float mVisibleHeight; // 绘制内容的高
    private float mVisibleWidth; // 绘制内容的宽



    private Paint mPaint; //画笔
    private TextPaint adPaint; //画笔
    private Paint waitPaint; //画笔
    private float m_fontSize; // 文字字体大小
    private int mLineCount; // 每页可以显示的行数
    private float lineSpace; // 行间距
    private float fontHeight; // 字体高度
    private float paragraphSpace; // 段落间距
    private Typeface typeface; //字体库
    private PageWidget pageWidget;
    private Config config;
    /**
     * Destination of the latest drawAD call, exposed by getAdRegion; null until an ad has been
     * drawn.
     */
    RectF adRect;

    /*Battery*/
    private float mBatterryFontSize;
    private float mBorderWidth;
    private float mBatteryPercentage;
    private RectF rectIn = new RectF();
    private RectF rectOut = new RectF();
    private Paint mBatterryPaint;
    private String date;
    private String strPercent = "0.0%";
    /**
     * Read as a percentage: drawBattery divides it by 100, so 50 fills half the battery body.
     */
    private int level = 0;
    private Gson gson = new Gson();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Decoded ad bitmaps keyed by the ad's full file path; drawAD adds entries and this class
     * never removes them.
     */
    private Map<String, Bitmap> bannerMap;
    private Bitmap defaultAD;
    int adHeight = 600;

    public DrawUtils(Context context, PageWidget pageWidget 		) {
        mContext = context;
        this.pageWidget = pageWidget;
        config = Config.getInstance();
        bannerMap = new HashMap<>();
        Point screenRealWH = DisplayUtils.getScreenRealWH(mContext);
        // 获取view的宽高
        mWidth = screenRealWH.x;
        mHeight = screenRealWH.y;
        // The fallback ad is decoded once here, sampled for the screen width and a height of 214,
        // and drawn when an ad's local file is absent.
        defaultAD = BitmapUtil.decodeSampledBitmapFromResource(context.getResources(), R.mipmap.icon_default_pic, mWidth, 214);
        // 状态栏高度
        statusBarHeight = DisplayUtils.getStatusHeight(mContext);

        // 初始化间距
        marginWidth = context.getResources().getDimension(R.dimen.readingMarginWidth);
        marginHeight = context.getResources().getDimension(R.dimen.readingMarginHeight);
        marginHeightBottom = context.getResources().getDimension(R.dimen.readingMarginHeightBottom);
        paragraphSpace = context.getResources().getDimension(R.dimen.reading_paragraph_spacing);
        // 间距
        mVisibleWidth = mWidth - marginWidth * 2;
        // 上下保留状态间距
        mVisibleHeight = mHeight - marginHeight * 2 - statusBarHeight;

        // 画笔
        typeface = config.getReaderFont() == ReaderFont.DEFAULT ? Typeface.DEFAULT :  Typeface.createFromAsset(context.getAssets(), config.getReaderFont().getPath());
        m_fontSize = config.getFontSize();
        // Line spacing is a multiple of the font size; for example a factor of 1.5 at size 40
        // gives 60.
        lineSpace = config.getSpace().getNum() * m_fontSize;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(m_fontSize);
        mPaint.setColor(m_textColor);
        mPaint.setTypeface(typeface);
        mPaint.setSubpixelText(true);

        adPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        adPaint.setTextSize(60);
        adPaint.setTypeface(typeface);
        adPaint.setSubpixelText(true);

        waitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        waitPaint.setTextAlign(Paint.Align.LEFT);
        waitPaint.setTextSize(context.getResources().getDimension(
                R.dimen.textsize_catalog));
        waitPaint.setColor(m_textColor);
        waitPaint.setTypeface(typeface);
        waitPaint.setSubpixelText(true);

        calculateLineCount();

        mBorderWidth = context.getResources().getDimension(R.dimen.reading_board_battery_border_width);
        mBatterryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBatterryFontSize = DisplayUtils.dp2px(mContext, 10);
        mBatterryPaint.setTextSize(mBatterryFontSize);
        mBatterryPaint.setTypeface(typeface);
        mBatterryPaint.setTextAlign(Paint.Align.LEFT);
        mBatterryPaint.setColor(m_textColor);
        calculateLineCount();

        // Runs after mPaint has its final size and typeface, because it measures a full-width
        // space with that paint.
        measureMarginWidth();
        setBookBg(config.getReaderColor());

    }

    /**
     * 绘制小说内容
     */
    void drawText(Canvas canvas, List<String> lines) {
        mPaint.setTextSize(getFontSize());
        mPaint.setColor(getTextColor());
        if (lines.size() == 0)
            return;


        if (lines.size() > 0) {
            // The baseline starts at the top margin below the status bar. Each line moves it down
            // by font size plus spacing before drawing, so with margin 40, status bar 60, size 40
            // and spacing 20 the baselines are 160, 220, 280.
            float y = marginHeight + statusBarHeight;
            for (String line : lines) {
                y += m_fontSize + lineSpace;
                canvas.drawText(line, measureMarginWidth, y, mPaint);

            }
        }
    }

    void drawBattery(Canvas canvas) {
        mBatterryPaint.setColor(getTextColor());
        // The battery outline starts one border width past the right edge of the time text drawn
        // at marginWidth.
        int dis = (int) (mBatterryPaint.measureText(date) + mBorderWidth);
        mBatteryPercentage = level / 100.0f;
        //外轮廓
        float l = marginWidth + dis;
        float w = DisplayUtils.dp2px(mContext, 20) - mBorderWidth;
        float h = DisplayUtils.dp2px(mContext, 10);

        rectOut.set(l, mHeight - h - marginHeightBottom, l + w, mHeight - marginHeightBottom);
        rectIn.set(l + mBorderWidth,
                mHeight - h + mBorderWidth - marginHeightBottom,
                l + w - mBorderWidth,
                mHeight - mBorderWidth - marginHeightBottom);
        // Clipping away the inner rectangle before filling the outer one leaves only a border
        // ring; restore drops the clip before the fill is drawn.
        canvas.save();
        canvas.clipRect(rectIn, Region.Op.DIFFERENCE);
        canvas.drawRect(rectOut, mBatterryPaint);
        canvas.restore();
        //内轮廓
        rectIn.left += mBorderWidth;
        rectIn.right -= mBorderWidth;
        rectIn.right = rectIn.left + rectIn.width() * mBatteryPercentage;
        rectIn.top += mBorderWidth;
        rectIn.bottom -= mBorderWidth;
        canvas.drawRect(rectIn, mBatterryPaint);

        //正极
        int pw = DisplayUtils.dp2px(mContext, 10) / 2;
        rectIn.left = rectOut.right;
        rectIn.top += pw / 4;
        rectIn.right = rectOut.right + mBorderWidth;
        rectIn.bottom -= pw / 4;
        canvas.drawRect(rectIn, mBatterryPaint);
    }

    void drawTime(Canvas canvas) {
        // The formatted time is stored in date, which drawBattery measures for its offset.
        date = dateFormat.format(new Date());
        canvas.drawText(date, marginWidth, mHeight - marginHeightBottom, mBatterryPaint);
    }
    void drawAD(Canvas canvas, Ad ad){
        // There are three sources, tried in order: the bitmap cached for this path, a file named
        // after the path's last segment under the photo root (decoded and cached), and otherwise
        // the default image. Each source is stretched to screen width and centred vertically at
        // its own height.
        String path = ad.getFilePath();
        if(bannerMap.containsKey(path)){
            // Integer arithmetic centres the image: with a screen height of 1920 and a bitmap
            // height of 600 the top is 660 and the bottom 1260.
            adRect = new RectF(0, (mHeight-bannerMap.get(path).getHeight())/2, mWidth, ((mHeight - bannerMap.get(path).getHeight()) / 2 + bannerMap.get(path).getHeight()));

            canvas.drawBitmap(bannerMap.get(path), null, adRect, adPaint);
        }else{
            String adPath = FileUtils.getPhotoRootPath(mContext) + File.separator+path.substring(path.lastIndexOf("/") + 1);
            if(FileUtils.checkFileExists(adPath)){
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(adPath, mWidth, mHeight);
                adRect = new RectF(0, (mHeight-bitmap.getHeight())/2, mWidth, ((mHeight - bitmap.getHeight()) / 2 + bitmap.getHeight()));
                canvas.drawBitmap(bitmap, null, adRect, adPaint);
                bannerMap.put(ad.getFilePath(), bitmap);
            }else{
                adRect = new RectF(0, (mHeight-defaultAD.getHeight())/2, mWidth, ((mHeight - defaultAD.getHeight()) / 2 + defaultAD.getHeight()));
                canvas.drawBitmap(defaultAD, null, adRect, adPaint);
            }
        }
    }
    public RectF getAdRegion() {
        return adRect;
    }

    void drawChapter(Canvas canvas, Chapter chapter) {
        // A null chapter shows "无章节名". The title goes through CommonUtil.subString with 12, and
        // the baseline is the top margin.
        canvas.drawText(CommonUtil.subString(chapter == null ? "无章节名" : chapter.getTitle(), 12), marginWidth, marginHeight, mBatterryPaint);
    }

    void drawPercent(Canvas canvas) {
        // The text is right-aligned to the margin; the measured width is truncated to int and then
        // has 1 added.
        int nWidth = (int) mBatterryPaint.measureText(strPercent) + 1;
        canvas.drawText(strPercent, mWidth - marginWidth - nWidth, mHeight - marginHeightBottom, mBatterryPaint);
    }

    /**
     * 根据对其的方式，以及缩进 测量marginWidth 偏移量
     */
    public void measureMarginWidth() {
        float spaceOneWidth = mPaint.measureText("　");  // 全角空格宽度

        // The float remainder is the slack that whole spaces cannot fill: a width of 1000 with
        // 48-wide spaces leaves 40, so 20 is added to the left margin.
        float spareWidth = mVisibleWidth % spaceOneWidth;  // 最后达到的效果是每行右边都是对齐的。若右边不对齐，将上面计算出来的变量分配给左右两边。
        // 居中对齐，距离左右各一半
        spareWidth = (spareWidth / 2);

        measureMarginWidth = marginWidth + spareWidth;
    }

    public void setBgBitmap(Bitmap bitmap) {
        m_book_bg = bitmap;

    }

    public Bitmap getBgBitmap() {
        return m_book_bg;
    }

    public void setM_textColor(int m_textColor) {
        this.m_textColor = m_textColor;
    }

    public int getTextColor() {
        return m_textColor;
    }

    public float getFontSize() {
        return m_fontSize;
    }

    /**
     * 更改字体大小
     *
     */
    public void changeFontSize(int fontsize) {
        m_fontSize = fontsize;
        mPaint.setTextSize(m_fontSize);
        calculateLineCount();
        measureMarginWidth();
    }

    /**
     * Only mPaint and the battery paint receive the new typeface; waitPaint and adPaint keep the
     * one set in the constructor.
     */
    public void changeTypeface(ReaderFont font) {
        if(font == ReaderFont.DEFAULT){
            typeface = Typeface.DEFAULT;
        }else{
            typeface = Typeface.createFromAsset(mContext.getAssets(), font.getPath());
        }
        mPaint.setTypeface(typeface);
        mBatterryPaint.setTypeface(typeface);
        calculateLineCount();
        measureMarginWidth();
    }

    public void changeFontSpace(float space) {
        // The font size is cast to int before scaling, so a size of 40.5 with factor 1.5 gives 60.
        lineSpace = (int) m_fontSize * space;
        calculateLineCount();
        measureMarginWidth();
    }

    public void setBookBg(ReaderColor color) {
        // A blank RGB_565 bitmap the size of the screen is created; the default case paints it
        // with the theme's background colour.
        Bitmap bgBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bgBitmap);// 关联
        int fontColor = 0;
        switch (color){
            case YELLOW:
                // YELLOW discards the blank bitmap and recycles the current background before
                // decoding the paper texture in their place.
                bgBitmap.recycle();
                if(getBgBitmap() != null){
                    getBgBitmap().recycle();
                }
                bgBitmap = BitmapUtil.decodeSampledBitmapFromResource(mContext.getResources(), R.mipmap.paper, mWidth, mHeight);
                fontColor = mContext.getResources().getColor(R.color.read_font_yellow);
                pageWidget.setBgColor(mContext.getResources().getColor(R.color.read_bg_yellow));
                break;
            default:
                canvas.drawColor(mContext.getResources().getColor(color.getBgColor()));
                fontColor = mContext.getResources().getColor(color.getFontColor());
                pageWidget.setBgColor(mContext.getResources().getColor(color.getBgColor()));
                break;
        }

        // Both cases also push the background colour to the page widget and set the text colour
        // the draw methods read.
        setBgBitmap(bgBitmap);
        setM_textColor(fontColor);

    }

    /**
     * 计算每页可以显示的行数
     */
    private void calculateLineCount() {
        // The lines per page come from how many font-plus-spacing steps fit in the visible height.
        mLineCount = (int) (mVisibleHeight / (m_fontSize + lineSpace));
        // 剩余不足0.3行时少显示一行
        double space = (mVisibleHeight / (m_fontSize + lineSpace)) - mLineCount;
        // A height of 1700 with 60 per line gives 28.33, and 28 lines remain. A height of 1690
        // gives 28.17, below 0.3, so the count drops to 27.
        if (space < 0.3) {
            mLineCount -= 1;
        }
    }

    public Paint getmPaint() {
        return mPaint;
    }

    public float getmVisibleWidth() {
        return mVisibleWidth;
    }


    /**
     * The message is drawn straight onto the widget's current page bitmap, painting the background
     * first so earlier content is covered.
     */
    void drawStatus(BookStatus status) {
        if(pageWidget == null)
            return;
        Canvas canvas = new Canvas(pageWidget.getCurPage());
        //清空画布
        canvas.drawBitmap(getBgBitmap(), 0, 0, null);


        waitPaint.setColor(getTextColor());
        waitPaint.setTextAlign(Paint.Align.CENTER);

        Rect targetRect = new Rect(0, 0, mWidth, mHeight);
        Paint.FontMetricsInt fontMetrics = waitPaint.getFontMetricsInt();
        // The baseline centres the glyph box vertically: with a height of 1920, metrics top of -40
        // and bottom of 10, it is (1920 - 10 + 40) / 2 = 975.
        int baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        waitPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(status.getTip(), targetRect.centerX(), baseline, waitPaint);

        // postInvalidate is the View method usable from a non-UI thread to request a redraw.
        pageWidget.postInvalidate();
    }

    public int getmLineCount() {
        return mLineCount;
    }

    /**
     * Only the field changes here; the paint picks up the size at the next drawText, and the line
     * count and offset are not recomputed.
     */
    public void setM_fontSize(float m_fontSize) {
        this.m_fontSize = m_fontSize;
    }

    /**
     * Sets the text drawBattery measures, which lets the battery be positioned without calling
     * drawTime.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * drawPercent draws this string exactly as given.
     */
    public void setStrPercent(String strPercent) {
        this.strPercent = strPercent;
    }

}
