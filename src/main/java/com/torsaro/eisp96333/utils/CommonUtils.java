/*
 * Static helpers used across the app build a device identifier, turn enum values into Chinese
 * display text, hex-encode bytes and Java-serialized objects, format times, durations, distances
 * and location lists for display, copy files, diff image lists and append to a log file. serialize
 * and deserialize round-trip through bytesToHex and hexToBytes, so one method's output is the
 * other's input. The wlan0 address is read once during class initialization and cached in a static
 * field, and getDeviceInfo reuses that value instead of running the shell command again. No other
 * mutable state is shared between calls.
 */
package com.torsaro.eisp96333.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lzy.imagepicker.bean.ImageItem;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.PicPaths;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.framework.v1.tcp.request.StateChangeRequest;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushStepResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@SuppressWarnings("SpellCheckingInspection")
public class CommonUtils {
    /**
     * Reported only by getBuildInfo, as the first two lines of its output.
     */
    private static final String versionName = "v3.0.0";
    private static final int versionCode = 180907;

    /**
     * Filled once during class initialization by readMacAddress, which returns an empty string
     * rather than null when the read fails.
     */
    private static String macAddress = readMacAddress();

    /**
     * Upper-case digit table indexed by a nibble value from 0 to 15, so bytesToHex emits upper
     * case, while md5 uses Integer.toHexString and yields lower case.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private static SimpleDateFormat dateFormat = null;

    /**
     * Joins, with no separators, the cached wlan0 address, then the non-empty Build fields DEVICE,
     * HARDWARE, USER, SERIAL and MANUFACTURER in that order, then the stored token. Empty Build
     * fields are skipped and add nothing.
     */
    public static String getDeviceInfo() {
        StringBuilder deviceId = new StringBuilder(macAddress == null ? "" : macAddress);

        if (!TextUtils.isEmpty(Build.DEVICE)) deviceId.append(Build.DEVICE);
        if (!TextUtils.isEmpty(Build.HARDWARE)) deviceId.append(Build.HARDWARE);
        if (!TextUtils.isEmpty(Build.USER)) deviceId.append(Build.USER);

        if (!TextUtils.isEmpty(Build.SERIAL)) deviceId.append(Build.SERIAL);
        if (!TextUtils.isEmpty(Build.MANUFACTURER)) deviceId.append(Build.MANUFACTURER);
        // The token is appended unconditionally, so the resulting identifier changes whenever the
        // stored token changes.
        deviceId.append(AppPrefs.getToken());

        return deviceId.toString();
    }

    /**
     * Runs cat on the wlan0 address file as a child process and keeps the first line of its
     * output, trimmed. An IOException leaves the result as an empty string.
     */
    private static String readMacAddress() {
        String macAddress = "";
        String line = "";
        //noinspection UnusedAssignment
        LineNumberReader lineNumberReader = null;
        Process process = null;
        try {
            //noinspection SpellCheckingInspection,SpellCheckingInspection,SpellCheckingInspection
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            lineNumberReader = new LineNumberReader(inputStreamReader);
            // The loop ends at the first non-null line through break, or when readLine returns
            // null at end of output, in which case macAddress stays empty.
            while (line != null) {
                line = lineNumberReader.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            // The reader and the child process are released in finally, so both are cleaned up
            // whether or not reading succeeded.
            if (lineNumberReader != null) {
                try {
                    lineNumberReader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return macAddress;
    }

    /**
     * Shows or hides the soft keyboard for whichever view currently has focus. When nothing is
     * focused the call does nothing, because both the show call and the hide call need that view
     * or its window token.
     */
    public static void setSoftInputVisible(Activity activity, boolean show) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (show) {
                inputMethodManager.showSoftInput(view, 0);
            } else {
                inputMethodManager.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Copies the request's fields into a PushStepResponse, passing the order type, alarm type and
     * current status through each enum's getValue. The seventh constructor argument is always
     * null.
     */
    public static PushStepResponse buildPushStepResponse(StateChangeRequest stateChangeRequest) {
        return new PushStepResponse(stateChangeRequest.getAlarmNo(),
                stateChangeRequest.getOrderId(),
                OrderType.getValue(stateChangeRequest.getOrderType()),
                stateChangeRequest.getTitle(),
                stateChangeRequest.getContent(),
                AlarmType.getValue(stateChangeRequest.getAlarmType()),
                null,
                OrderStatus.getValue(stateChangeRequest.getCurrentStatus()));
    }

    /**
     * Maps the three listed alarm types to their labels. Any other value, including null, gets the
     * unknown-alarm label, because the comparisons use == and simply fall through.
     */
    public static String getAlarmTypeName(AlarmType type) {
        return type == AlarmType.KunRen ? "困人告警" :
                type == AlarmType.GuZhang ? "故障告警" :
                        type == AlarmType.ShangRen ? "伤人告警" :
                                "未知告警";
    }

    /**
     * Returns the display text for each listed status. A null argument makes the switch throw
     * NullPointerException, and a constant not listed here falls out of the switch to the
     * RuntimeException below.
     */
    public static String getOrderStatusText(OrderStatus type) {
        switch (type) {
            case Dai_FZR_JieJing:
                return "待负责人接警";
            case FZR_JieJing:
                return "负责人已接警";
            case Dai_ZXR_JieJing:
                return "待执行人员接警";
            case ZXR_JieJing:
                return "执行人员已接警";
            case Yi_ChuDong:
                return "已出动";
            case Yi_DaoDa:
                return "已到达";
            case JiuYuan_WanCheng:
                return "救援已完成";
            case WeiXiu_WanCheng:
                return "维修完成";
            case BaoGao_TiJiao:
                return "报告已提交";
            case BaoGao_ShengHe:
                return "报告已审核";
            case FZR_JuJing:
                return "负责人已拒警";
            case ZXR_JuJing:
                return "执行人员已拒警";
            case Yi_CheXiao:
                return "报警已撤销";
            case JiuYuanZhan_WeiBaoJieShu:
                return "维保单位已完成救援任务";
            case JiuYuanZhan_JiuYuanJieShu:
                return "救援站已完成救援任务";
            case FZR_WuBao:
                return "维保负责人标记该告警为误报";
            case ZXR_WuBao:
                return "该告警已被标记为误报";
            case WeiZhi:
                return "未知";
        }
        throw new RuntimeException("A unknown orderStauts" + type);
    }

    /**
     * Walks the cause chain starting at e. For each throwable it writes a header line with the
     * canonical class name and message, prefixed with Cause By: for every throwable after the
     * first, followed by one line per stack frame. A null e gives an empty string.
     */
    public static String getStackTraceString(Throwable e) {
        StringBuilder stackTraceString = new StringBuilder();
        Throwable currentException = e;
        while (currentException != null) {
            stackTraceString.append(currentException == e ? "" : "Cause By:").
                    append(currentException.getClass().getCanonicalName()).
                    append(": ").
                    append(currentException.getMessage()).append('\n');
            StackTraceElement[] stackTraceElements = currentException.getStackTrace();
            if (stackTraceElements != null) {
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    stackTraceString.append(stackTraceElement.toString()).append("\n");
                }
            }
            currentException = currentException.getCause();
        }
        return stackTraceString.toString();
    }

    /**
     * Returns the lower-case MD5 digest as 32 hex characters, or an empty string if the MD5
     * algorithm cannot be obtained. A null pwd throws NullPointerException at toCharArray.
     */
    @SuppressWarnings({"MismatchedReadAndWriteOfArray", "ConstantConditions"})
    public static String md5(String pwd) {
        //信息摘要是安全的单向哈希函数，它接收任意大小的数据，并输出固定长度的哈希值。
        MessageDigest mdInst;
        try {
            mdInst = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        //每个字符只取低8位作为输入字节
        char[] btInput = pwd.toCharArray();
        //MessageDigest对象通过使用 update方法处理数据， 使用指定的byte数组更新摘要
        byte[] input = new byte[btInput.length];
        for (int i = 0; i < btInput.length; i++) {
            input[i] = (byte) btInput[i];
        }
        mdInst.update(input);
        //摘要更新之后，通过调用digest（）执行哈希计算，获得密文
        byte[] md = mdInst.digest();
        //把密文转换成十六进制的字符串形式
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, so toHexString gives ff
            // rather than ffffffff.
            int val = ((int) md[i]) & 0xff;
            // Pads single-digit values, so 10 becomes 0a. This keeps every byte at two characters
            // and the whole result at 32.
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));

        }
        return hexValue.toString();
    }

    /**
     * Writes two hex characters per byte, high nibble first. The byte -1 masks to 255, whose
     * nibbles 15 and 15 give FF, and an empty array yields an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            int var = b & 0xFF;
            buf[index++] = HEX_DIGITS[var >>> 4];
            buf[index++] = HEX_DIGITS[var & 0x0F];
        }
        return new String(buf);
    }

    /**
     * Reverses bytesToHex by reading two characters per byte, high nibble first. Character.digit
     * accepts either case, so 7f and 7F both give 127. An odd-length string makes charAt(i + 1)
     * throw StringIndexOutOfBoundsException.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length();

        byte[] bytes = new byte[length / 2];

        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Java-serializes the object and returns its bytes as an upper-case hex string that
     * deserialize can read back. A null object gives null. So does an IOException, such as
     * NotSerializableException for a field that cannot be serialized, which is logged first.
     */
    public static String serialize(Object object) {
        String result = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (object != null) {
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(outputStream);
                oos.writeObject(object);
                // Flushing before toByteArray pushes data still held inside the ObjectOutputStream
                // into outputStream, so the hex string covers the whole stream.
                oos.flush();
                result = CommonUtils.bytesToHex(outputStream.toByteArray());
            } catch (IOException e) {
                Log.e("PersistData", "", e);
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    }
                } catch (IOException e) {
                    Log.e("PersistData", "", e);
                }
            }
        }
        return result;
    }

    /**
     * Decodes the hex string with hexToBytes and reads a single object back. Any failure,
     * including a corrupt stream or a class that cannot be found, is logged and gives null, so
     * callers must null-check and cast the result.
     */
    public static Object deserialize(String string) {
        Object result = null;
        byte[] stringData = CommonUtils.hexToBytes(string);
        ByteArrayInputStream input = new ByteArrayInputStream(stringData);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(input);
            result = ois.readObject();

        } catch (Exception e) {
            Log.e("PersistData", "", e);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                Log.e("PersistData", "", e);
            }
        }

        return result;

    }

    /**
     * Converts density-independent pixels to physical pixels, rounding to nearest by adding 0.5
     * before truncation. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = MyApp.getInstance().getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Matches the whole string: a 1, then one character from the class [3,4,5,6,7,8], then exactly
     * nine digits, eleven characters in all. The pattern is compiled again on every call.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        Pattern pattern = Pattern.compile("^(1[3,4,5,6,7,8])\\d{9}$");
        java.util.regex.Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * Combines two bytes into one 16-bit char, high byte first. Masking with 0xFF stops sign
     * extension, so 0x12 and (byte) 0xAB give 0x12AB rather than a value with the high bits set.
     */
    public static char bytesToChar(byte highByte, byte lowByte) {
        return (char) ((highByte & 0xFF) << 8 | (lowByte & 0xFF));
    }

    /**
     * Builds display text from a location list. A null or empty list gives the fallback label, and
     * fewer than three entries are joined as they are. With three or more entries, the first one
     * is reduced to its third hyphen-separated part when it has three or four parts and is then
     * followed by entries 1 and 2, so [A-B-C, x, y] gives Cxy.
     */
    public static String getPositionText(List<String> orderLocation) {
        String rst = "";
        if (orderLocation == null || orderLocation.size() == 0) {
            rst = "未获取到位置信息";
        } else {
            if (orderLocation.size() < 3) {
                rst = "";
                for (String temp : orderLocation) {
                    rst += temp;
                }
                // If the entries join to nothing, for example a list of empty strings, the
                // fallback label is used instead of an empty result.
                if (rst.length() == 0) rst = "未获取到位置信息";
            } else {
                // A null first entry skips splitting and joins only entries 1 and 2. Entries past
                // index 2 are ignored throughout this branch.
                if (orderLocation.get(0) == null) {
                    rst = orderLocation.get(1) + orderLocation.get(2);
                } else {
                    String[] strs = orderLocation.get(0).split("-");
                    String city = orderLocation.get(1);
                    String dist = orderLocation.get(2);

                    // Any other part count, such as a first entry with no hyphen (one part), keeps
                    // the whole first entry.
                    if (strs.length == 3 || strs.length == 4) {
                        rst += strs[2];
                    } else {
                        rst += orderLocation.get(0);
                    }
                    rst += city;
                    rst += dist;
                }
            }
        }
        return rst;
    }

    /**
     * Copies each string into a new CharSequence list. A null list gives an empty list rather than
     * null.
     */
    public static ArrayList<CharSequence> listToCharSequenceList(List<String> list) {
        ArrayList<CharSequence> charSequenceList;
        if (list == null) {
            charSequenceList = new ArrayList<>();
        } else {
            charSequenceList = new ArrayList<>();
            for (String string : list) {
                charSequenceList.add(string);
            }
        }
        return charSequenceList;
    }

    /**
     * Same result as listToCharSequenceList but for an array, again turning null into an empty
     * list.
     */
    public static ArrayList<CharSequence> toCharSequenceList(String str[]) {
        ArrayList<CharSequence> list;
        if (str == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            for (String temp : str) {
                list.add(temp);
            }
        }
        return list;
    }

    /**
     * Unlike toCharSequenceList, this method does not check for null, so a null array makes the
     * for-each throw NullPointerException.
     */
    public static ArrayList<CharSequence> arrayToCharSequenceList(String[] array) {
        ArrayList<CharSequence> list = new ArrayList<>();
        for (String str : array) {
            list.add(str);
        }
        return list;
    }

    /**
     * Joins the third hyphen-separated part of the first entry with entries 1 and 2, using single
     * spaces, so [A-B-C, x, y] gives C x y. An array of any length other than three gives an empty
     * string. A first entry with fewer than three parts makes strs[2] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String formatLocationArray(String[] location) {
        String rst = "";
        if (location == null || location.length == 0) {
            rst = "";
        } else {
            if (location.length != 3) {
                rst = "";
            } else {
                String[] strs = location[0].split("-");
                rst = strs[2] + " " + location[1] + " " + location[2];
            }
        }
        return rst;
    }

    /**
     * Works like formatLocationArray, but a first entry with exactly two hyphen-separated parts
     * contributes its second part. So [A-B, x, y] gives B x y, while [A-B-C, x, y] gives C x y.
     */
    public static String formatLocationList(List<String> location) {
        String rst = "";
        if (location == null || location.size() == 0) {
            rst = "";
        } else {
            if (location.size() != 3) {
                rst = "";
            } else {
                if (location.get(0).split("-").length == 2)
                    rst = location.get(0).split("-")[1] + " " + location.get(1) + " " + location.get(2);
                else
                    rst = location.get(0).split("-")[2] + " " + location.get(1) + " " + location.get(2);
            }
        }
        return rst;
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the default time zone into epoch milliseconds, and
     * null means the current time. Text in another format makes parseDateTime throw
     * IllegalArgumentException, which is not caught here.
     */
    public static long parseTimeMillis(String time) {
        long timeMillis;
        if (time == null) {
            timeMillis = System.currentTimeMillis();
        } else {
            DateTimeFormatter patternFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            timeMillis = patternFormat.parseDateTime(time).getMillis();
        }
        return timeMillis;
    }

    /**
     * Describes how long ago the time was: whole minutes below an hour, whole hours below a day,
     * and whole days beyond that. A time 5400 seconds ago falls in the hour band and gives 1 hour,
     * and anything under a minute shows 0 minutes. Empty input gives an empty string, and a future
     * time gives the unknown label.
     */
    public static String getTimeAgo(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        long servicedTime;
        try {
            DateTimeFormatter patternFormat = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime service = DateTime.parse(time, patternFormat);
            servicedTime = service.getMillis();
        } catch (Exception e) {
            // An unparsable time becomes epoch zero, so the result is the number of whole days
            // since the epoch rather than an error.
            servicedTime = 0;
            e.printStackTrace();
        }
        int delta = (int) ((System.currentTimeMillis() - servicedTime) / 1000);
        if (delta < 0) {
            builder.append("未知");
        } else if (delta < 3600) {
            builder.append(delta / 60).append("分钟");
        } else if (delta < 86400) {
            builder.append(delta / 3600).append("小时");
        } else {
            builder.append(delta / 86400).append("天");
        }
        return builder.toString();
    }

    /**
     * Formats a count of seconds coarsely: seconds below a minute, whole minutes below an hour,
     * hours plus leftover minutes below a day, and whole days beyond that. For example, 3725 gives
     * 1 hour 2 minutes (3725 % 3600 = 125, and 125 / 60 = 2), while 3600 gives just 1 hour and
     * 90000 gives 1 day.
     */
    public static String formatDuration(int duration) {
        StringBuilder builder = new StringBuilder();
        if (duration < 0) {
            builder.append("未知");
        } else if (duration < 60) {
            builder.append(duration).append("秒");
        } else if (duration < 3600) {
            builder.append(duration / 60).append("分钟");
        } else if (duration < 86400) {
            int remaining = duration % 3600 / 60;
            if (remaining != 0) {
                builder.append(duration / 3600).append("小时").append(remaining).append("分");
            } else {
                builder.append(duration / 3600).append("小时");
            }
        } else {
            builder.append(duration / 86400).append("天");
        }
        return builder.toString();
    }

    /**
     * Formats meters, switching at 1000 to kilometres with one truncated decimal. 1250 gives 1.2km
     * (1250 / 1000 = 1, 250 / 100 = 2), 1050 gives 1.0km, 999 gives 999m, and negatives give the
     * unknown label.
     */
    public static String formatDistance(int distance) {
        StringBuilder builder = new StringBuilder();
        if (distance < 0) {
            builder.append("未知");
        } else if (distance < 1000) {
            builder.append(distance).append("m");
        } else {
            builder.append(distance / 1000).append(".")
                    .append(distance % 1000 / 100).append("km");
        }
        return builder.toString();
    }

    /**
     * Lists the two version constants and then every declared field of android.os.Build as
     * name=value lines. Each field is read with get(null), and a field that throws is logged and
     * skipped while the remaining fields continue.
     */
    public static String getBuildInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("versionName=").append(CommonUtils.versionName).append('\n');
        builder.append("versionCode=").append(CommonUtils.versionCode).append('\n');
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                builder.append(field.getName()).append("=").append(String.valueOf(field.get(null))).append('\n');
                Log.d("utils", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("utils", "Error while collect crash info", e);
            }
        }
        return builder.toString();
    }

    /**
     * Splits a seconds count into days, hours, minutes and seconds and appends only the parts that
     * are at least 1. For example, 90061 gives 1 day 1 hour 1 minute 1 second (90061 / 3600 = 25,
     * which is 1 day and 1 hour). Zero or any negative value gives an empty string.
     */
    public static String formatDurationWithUnits(int seconds) {
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = (seconds / 3600) % 24;
        int day = (seconds / 3600) / 24;

        StringBuilder builder = new StringBuilder();
        if (day >= 1) {
            builder.append(day).append("天");
        }
        if (hour >= 1) {
            builder.append(hour).append("时");
        }
        if (minute >= 1) {
            builder.append(minute).append("分");
        }
        if (second >= 1) {
            builder.append(second).append("秒");
        }
        return builder.toString();
    }

    /**
     * Returns a list of five statuses backed by an array through Arrays.asList, so add or remove
     * on it throws UnsupportedOperationException.
     */
    public static List<OrderStatus> getActiveOrderStatuses() {
        OrderStatus[] orderStatuses = new OrderStatus[]{
                OrderStatus.ZXR_JieJing,
                OrderStatus.Yi_ChuDong,
                OrderStatus.Yi_DaoDa,
                OrderStatus.JiuYuan_WanCheng,
                OrderStatus.WeiXiu_WanCheng,
        };
        return Arrays.asList(orderStatuses);
    }

    /**
     * 计算List hashCode
     *
     * @param list list
     * @param <T>  element type
     * @return hashCode
     */
    public static <T> int hashList(List<T> list) {
        // Sums 17 times each element's hashCode, so element order does not matter: [a, b] and [b,
        // a] hash the same, and int overflow simply wraps. A null or empty list gives 0, and a
        // null element throws NullPointerException.
        int hashCode = 0;
        if (list != null && list.size() != 0) {
            for (T str : list) {
                hashCode += str.hashCode() * 17;
            }
        }
        return hashCode;
    }

    /**
     * Treats null and the empty string alike, both hashing to 0, which also matches String's own
     * hash of an empty string.
     */
    public static int safeHashCode(String value) {
        return TextUtils.isEmpty(value) ? 0 : value.hashCode();
    }

    public static List<String> removeDuplicates(List<String> srcList) {
        // Equal strings are not added again, and the list keeps insertion order. (A TreeSet whose
        // comparator answered 1 for any two different strings lost track of strings once it
        // rebalanced, so [a, b, c, a] kept both a's.)
        Set<String> set = new LinkedHashSet<>(srcList);
        // A new list is returned and srcList is left unchanged. A null srcList makes the
        // LinkedHashSet constructor throw NullPointerException.
        return new ArrayList<>(set);
    }

    /**
     * Reformats a yyyy-MM-dd HH:mm:ss timestamp into month and day markers followed by 24-hour
     * time. Month and day have no leading zero, while hours and minutes keep two digits.
     * Unparsable input throws IllegalArgumentException.
     */
    public static String formatMonthDayTime(String orderTime) {
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                .parseDateTime(orderTime)
                .toString(DateTimeFormat.forPattern("M月d日 HH:mm"));

    }

    /**
     * Copies the file into the picture directory under the last path segment of fileName and
     * returns the copy's absolute path, or null if copying fails. The substring starts at the last
     * slash, so the segment keeps that slash, and File places it under the directory. A fileName
     * with no slash makes substring(-1) throw.
     */
    public static String copyFileToCache(File file, String fileName) {
        String cacheName = fileName.substring(fileName.lastIndexOf("/"));

        File cacheDir = new File(PicPaths.PIC_DIR);
        // mkdir creates only the final directory level, so the parent of PicPaths.PIC_DIR must
        // already exist for the copy to succeed.
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        File cacheFile = new File(PicPaths.PIC_DIR, cacheName);
        if (cacheFile.exists()) {
            cacheFile.delete();
            cacheFile = new File(PicPaths.PIC_DIR, cacheName);
        }

        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file));
            os = new BufferedOutputStream(new FileOutputStream(cacheFile));
            byte[] bytes = new byte[1024 * 4];
            int len = -1;
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
            }
            // Returning inside try still runs finally, so both streams are closed before the
            // caller gets the path, and closing the buffered output flushes its last bytes to the
            // file.
            return cacheFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the paths that appear in only one of the two lists. The longer list fills the map
     * with 1. Each path of the shorter list either marks its match with 2 or, when absent, is
     * added to the result directly. The entries still at 1 are the longer list's unmatched paths.
     * For example, [a, b] and [b, c, d] give a, then c and d in HashMap iteration order. On equal
     * sizes selImageList fills the map.
     */
    public static List<String> diffImagePaths(List<ImageItem> selImageList, List<ImageItem> images) {
        List<String> deleteListPaths = new ArrayList<>();

        //对比两个列表的内容，取出重复的元素，不做重复加载
        List<ImageItem> loadedImages = selImageList;
        List<ImageItem> needLoadImages = images;
        if (images.size() > selImageList.size()) {
            loadedImages = images;
            needLoadImages = selImageList;
        }
        Map<String, Integer> map = new HashMap<>(loadedImages.size());
        //put loadedImages url into map as key
        for (ImageItem item : loadedImages) {
            map.put(item.path, 1);
        }

        for (ImageItem item : needLoadImages) {
            if (map.get(item.path) != null) {
                map.put(item.path, 2);
            } else {
                deleteListPaths.add(item.path);
            }
        }
        //保留loadedImages 中所有值为１的key
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (entry.getValue() == 1) {
                deleteListPaths.add(entry.getKey());
            }
        }

        return deleteListPaths;
    }

    /**
     * 按字节截取字符串
     *
     * @param orignal 原始字符串
     * @param count   截取位数
     * @return 截取后的字符
     */
    public static String truncateToBytes(String orignal, int count) {
        // Counts each character that has a numeric value under Character.getNumericValue, such as
        // a digit or a Latin letter, as one unit, and any other character, such as most CJK
        // characters, as two. It takes characters until count units are reached, and empty or null
        // input is returned as it is.
        if (TextUtils.isEmpty(orignal))
            return orignal;
        byte[] strByte = orignal.getBytes();
        // Input whose default-charset byte length is below count is returned whole, without
        // running the unit count below.
        if (strByte.length < count)
            return orignal;
        String result = "";
        int i = 0, index = 0, offset = 0;
        while (i < count && index < orignal.length()) {
            char c = orignal.charAt(index);
            int cl = Character.getNumericValue(c);
            if (cl == -1) {
                result = result + c;
                index++;
                offset++;
                i = i + 2;
            } else {
                result = result + c;
                i++;
                index++;
            }
        }
        // Overshoot happens when a two-unit character crosses count. Since i minus offset equals
        // the number of characters taken, the substring drops that last character: ab中 with count
        // 3 reaches i = 4 and offset 1, and keeps ab. With count 1, a single leading two-unit
        // character overshoots and leaves nothing.
        if (i > count) {
            if (count == 1) {
                result = "";
            } else {
                System.out.println(result);
                result = result.substring(0, i - offset - 1);
            }
        }
        return result;
    }

    /**
     * Reads the file in one call with a buffer sized by available() and decodes it as UTF-8. Any
     * failure, including a missing file, is printed and yields an empty string, because the catch
     * takes every Exception.
     */
    public static String readFileToString(String fileName) throws IOException {
        String res = "";
        try {
            FileInputStream fin = new FileInputStream(fileName);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Appends a timestamped line to one log file in the logs directory under the app's storage
     * directory. It reads the whole file, adds the line, and rewrites the file from the start, so
     * each call costs time proportional to the current file size. Every failure is logged and
     * swallowed.
     */
    public static void writeLog(String message) {
        try {
            File dir = new File(MyApp.getInstance().getStorageDir(), "logs");

            // The || short-circuits, so mkdirs and createNewFile run only when the directory or
            // the file is missing. If either creation returns false, the message is dropped
            // without writing.
            if (dir.exists() || dir.mkdirs()) {
                String path = dir.getPath().trim() + File.separator + "96333EISP_180907";
                File file = new File(path);
                if (file.exists() || file.createNewFile()) {
                    String currentText = readFileToString(path) + DateTime.now().toString("yyyy-MM-dd HH:mm:ss") + "   " + message + "\n";
                    FileOutputStream fos = null;
                    try {
                        // FileOutputStream opened without append truncates the file, which is why
                        // the old contents are read first and written back together with the new
                        // line.
                        fos = new FileOutputStream(file);
                        fos.write(currentText.getBytes());
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fos != null) {
                                fos.flush();
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Utils", "an error occurred while writing report file...", e);
        }

    }
}
