/*
 * Shadows PdfRenderer so a PDF opens without native rendering. The constructor reads the whole
 * file as text, finds every object whose dictionary says /Type /Page, and records each one's
 * MediaBox width and height. getPageCount, openPage and the Page shadow then answer only from that
 * size list, and rendering paints the target bitmap white.
 */
package com.ixravel.launcher;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A plain stand-in for the device's PDF renderer (android.graphics.pdf.PdfRenderer: native pdfium, which Robolectric
 * lacks): the page count is read from the file's page objects, each page's size from its MediaBox, and a page is
 * rendered as a blank white page of that size. Nothing of the file's content is drawn.
 */
@Implements(PdfRenderer.class)
public class DevicePdfRenderer {
  /**
   * Lazily captures each object's body, from whitespace before obj up to endobj, across lines.
   */
  private static final Pattern OBJECT = Pattern.compile("\\sobj\\b(.*?)\\bendobj", Pattern.DOTALL);
  /**
   * The negative lookahead keeps /Pages tree nodes from counting as pages.
   */
  private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
  /**
   * Captures the third and fourth numbers, the upper-right corner, and reads them as width and
   * height; [0 0 595 842] gives 595 by 842.
   */
  private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*[-\\d.]+\\s+[-\\d.]+\\s+([-\\d.]+)\\s+([-\\d.]+)");

  @RealObject private PdfRenderer real;
  private final List<int[]> sizes = new ArrayList<>();
  private ParcelFileDescriptor input;

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    this.input = input;
    // ISO-8859-1 maps every byte to one char, so binary streams in the file cannot fail decoding.
    String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
    if (!pdf.startsWith("%PDF")) throw new IOException("not a PDF");
    Matcher any = BOX.matcher(pdf); // a page without its own MediaBox inherits its tree's
    // The first MediaBox anywhere in the file is the fallback for every page that lacks one. With
    // no MediaBox at all, the size is 612 by 792.
    int[] inherited = any.find() ? size(any) : new int[] {612, 792};
    Matcher object = OBJECT.matcher(pdf);
    while (object.find()) {
      if (!PAGE.matcher(object.group(1)).find()) continue;
      Matcher box = BOX.matcher(object.group(1));
      sizes.add(box.find() ? size(box) : inherited);
    }
  }

  private static int[] size(Matcher box) {
    // Fractions are truncated: 595.28 becomes 595.
    return new int[] {(int) Double.parseDouble(box.group(1)), (int) Double.parseDouble(box.group(2))};
  }

  @Implementation
  protected int getPageCount() {
    return sizes.size();
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    // Valid indexes run from 0 to getPageCount() minus one.
    if (index < 0 || index >= sizes.size()) throw new IllegalArgumentException("Invalid page index");
    // The Page shadow's empty constructor skips native setup. The size array is then stored in
    // that shadow, so getWidth and getHeight answer from this list.
    PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    ((Page) Shadow.extract(page)).size = sizes.get(index);
    return page;
  }

  @Implementation
  protected void close() throws IOException {
    // Closes the descriptor the renderer was built with.
    input.close();
  }

  /** A page of the stand-in: its size, drawn blank. */
  @Implements(PdfRenderer.Page.class)
  public static class Page {
    int[] size;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {}

    @Implementation
    protected int getWidth() {
      return size[0];
    }

    @Implementation
    protected int getHeight() {
      return size[1];
    }

    @Implementation
    protected void render(Bitmap destination, Rect clip, Matrix transform, int mode) {
      // Clip, transform and mode are ignored: the whole bitmap turns white.
      destination.eraseColor(Color.WHITE);
    }

    @Implementation
    protected void close() {}
  }
}
