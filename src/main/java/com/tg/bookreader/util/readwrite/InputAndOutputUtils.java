/*
 * Static helpers that read a whole file into a String or write a String to a file, each built on a
 * different java.io class. Every reader opens the file, drains it in a loop, closes it and returns
 * the text. Any exception is printed and becomes an empty string, so an empty file and a failed
 * read look the same to callers. Writers return true on success and false after printing the
 * exception. Methods that work on raw bytes use the platform default charset, and three of the
 * writers first make sure the file exists through createFile.
 */
package com.tg.bookreader.util.readwrite;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;

/**
 * 常用I/O读写工具，读取失败时返回空字符串，写入失败时返回false
 */
public class InputAndOutputUtils {
    public static String readFileInputStream(String path) {
        // 先收齐字节再整体解码，跨段的多字节字符不会被拆开
        ByteArrayOutputStream str = new ByteArrayOutputStream();
        try {
            FileInputStream fileInputStream = new FileInputStream(path);
            //将读取到的文件内容放入数组中，按默认编码转换为字符串
            byte[] buffer = new byte[1024];
            //本次读取到的字节数
            int hasRead = fileInputStream.read(buffer);
            while (hasRead > 0) {
                str.write(buffer, 0, hasRead);
                //然后继续读下一段
                hasRead = fileInputStream.read(buffer);
            }
            //关闭读文件的流
            fileInputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // ByteArrayOutputStream.toString() decodes with the platform default charset; this method
        // offers no way to choose another encoding.
        return str.toString();
    }

    public static String readInputStreamReader(String path, String encodingName) {
        StringBuilder str = new StringBuilder("");
        try {
            FileInputStream fileInputStream = new FileInputStream(path);
            // An unknown encoding name makes this constructor throw, and the catch below turns
            // that into an empty string.
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, encodingName);
            //按指定编码读取为字符
            char[] buffer = new char[2014];

            int hasRead = 0;
            while ((hasRead = inputStreamReader.read(buffer)) != -1) {
                // Only the first hasRead chars are copied, because the tail of the buffer may
                // still hold chars from an earlier, longer read.
                str.append(new String(buffer, 0, hasRead));
            }

            //关闭读文件的流
            inputStreamReader.close();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return str.toString();
    }

    public static String readBufferedReader(String path, String encodingName) {
        StringBuilder str = new StringBuilder("");
        try {
            FileInputStream fileInputStream = new FileInputStream(path);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, encodingName);

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            //逐行读取，换行符不保留
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with nothing between them, so a file holding "a\nb" comes back
                // as "ab".
                str.append(line);
            }
            //关闭读文件的流
            bufferedReader.close();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return str.toString();
    }

    //尚未实现，始终返回空字符串
    public static String readByteArrayInputStream(String path) {
        StringBuilder str = new StringBuilder("");
        return str.toString();
    }

    public static String readRandomAccessFile(String path, int startStamp) {
        ByteArrayOutputStream str = new ByteArrayOutputStream();
        try {
            // startStamp is a byte offset, not a character index. Seeking past the end makes the
            // first read return -1, which gives an empty string. A negative offset throws, which
            // also gives an empty string. An offset inside a multi-byte character garbles the
            // first decoded characters.
            RandomAccessFile randomAccessFile = new RandomAccessFile(path, "r");
            //移动到指定的位置
            randomAccessFile.seek(startStamp);

            byte[] buffer = new byte[1024];
            //本次读取到的字节数
            int hasRead;
            //然后继续读下一段，读到文件末尾时结束
            while ((hasRead = randomAccessFile.read(buffer)) > 0) {
                str.write(buffer, 0, hasRead);
            }
            //关闭读文件的流
            randomAccessFile.close();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return str.toString();
    }

    public static boolean writeFileOutputStream(String str, String path) {
        try {
            File file = createFile(path);
            FileOutputStream outputStream = new FileOutputStream(file);
            // getBytes() encodes with the platform default charset. The FileOutputStream opened
            // above has already cut any old content, so the file ends up holding exactly these
            // bytes.
            outputStream.write(str.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean writeOutputStreamWriter(String str, String path, String encodingName) {
        try {
            File file = createFile(path);
            FileOutputStream outputStream = new FileOutputStream(file);
            // A bad encoding name raises UnsupportedEncodingException, which is an IOException, so
            // it still reaches the catch and returns false.
            Writer outputStreamWriter = new OutputStreamWriter(outputStream, encodingName);
            outputStreamWriter.write(str);
            outputStreamWriter.close();
            System.out.println(path + "被创建");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean writeBufferedWriter(String str, String path, String encodingName) {
        try {
            // Unlike the other writers, this one skips createFile. FileOutputStream creates a
            // missing file and truncates an existing one, but it still needs the parent directory
            // to exist.
            FileOutputStream fOut = new FileOutputStream(path);
            OutputStreamWriter osw = new OutputStreamWriter(fOut, encodingName);
            BufferedWriter  writer = new BufferedWriter(osw);
            writer.write(str);
            //更新buffer数据
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean writeRandomAccessFile(String str, String path) {
        try {
            File file = createFile(path);
            // Mode "rw" keeps the existing bytes and starts writing at offset 0. Writing 4 bytes
            // over a 10-byte file would leave bytes 4 to 9 in place without the setLength call
            // below.
            RandomAccessFile outputStream = new RandomAccessFile(file, "rw");
            outputStream.write(str.getBytes());
            // 截掉原文件更长的旧内容
            outputStream.setLength(outputStream.getFilePointer());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //尚未实现，始终返回false
    private static boolean writeBytearrayoutputstream(FileInputStream fileIn) {
        return false;
    }

    private static File createFile(String path) throws IOException {
        File file = new File(path);
        // Only the file itself is created. A missing parent directory makes createNewFile throw
        // IOException, and the callers turn that into false.
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }
}
