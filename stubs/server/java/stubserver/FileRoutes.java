/* Stand-in for the app's backend server (test-scope stub): file uploads, kept in memory and served back by URL. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Locale;

/** Uploads. The app sends a file as a Gson-serialized byte[] (a JSON array of numbers) in a JSON body. */
final class FileRoutes {
    private FileRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/file/uploadImageFile", FileRoutes::uploadImage);
    }

    /** body Req134208 {imageType, imageData, photoType, watermarkSign, projectName} -> Res134208 data {imageUrl}. */
    private static JsonElement uploadImage(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Params p = call.params();
        byte[] data = bytes(p, "imageData");
        String path = call.store().saveUpload(data, imageType(data, p.text("imageType")));
        call.store().insert("uploadRecords", record(user, path, p));
        call.setMessage("上传成功");
        JsonObject out = new JsonObject();
        out.addProperty("imageUrl", call.root() + path);
        return out;
    }

    private static JsonObject record(JsonObject user, String path, Params p) throws ApiError {
        JsonObject o = new JsonObject();
        o.addProperty("userId", Json.lng(user, "id"));
        o.addProperty("path", path);
        o.addProperty("photoType", p.optInt("photoType", 0));
        o.addProperty("watermarkSign", p.optInt("watermarkSign", 1));
        o.addProperty("projectName", p.text("projectName"));
        o.addProperty("time", Times.format(System.currentTimeMillis()));
        return o;
    }

    /**
     * The bytes of a file parameter: a JSON array of byte values (Gson's form of byte[]) or a
     * base64 string. Missing or empty data is a "1002" error.
     */
    static byte[] bytes(Params p, String name) throws ApiError {
        JsonElement raw = p.raw(name);
        byte[] data;
        if (raw == null) {
            throw ApiError.badInput("参数" + name + "不能为空");
        } else if (raw.isJsonArray()) {
            JsonArray a = raw.getAsJsonArray();
            data = new byte[a.size()];
            try {
                for (int i = 0; i < data.length; i++) {
                    int b = a.get(i).getAsInt();
                    if (b < -128 || b > 255) {
                        throw new NumberFormatException();
                    }
                    data[i] = (byte) b;
                }
            } catch (RuntimeException e) {
                throw ApiError.badInput("参数" + name + "格式错误");
            }
        } else if (raw.isJsonPrimitive()) {
            try {
                data = Base64.getMimeDecoder().decode(raw.getAsString());
            } catch (IllegalArgumentException e) {
                throw ApiError.badInput("参数" + name + "格式错误");
            }
        } else {
            throw ApiError.badInput("参数" + name + "格式错误");
        }
        if (data.length == 0) {
            throw ApiError.badInput("参数" + name + "不能为空");
        }
        return data;
    }

    /** The file type from the data's signature, else from imageType ("png", ".JPG", ...), else jpg. */
    static String imageType(byte[] d, String declared) {
        if (d.length >= 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "png";
        }
        if (d.length >= 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8 && (d[2] & 0xff) == 0xff) {
            return "jpg";
        }
        if (d.length >= 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "gif";
        }
        if (d.length >= 12 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F'
                && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') {
            return "webp";
        }
        String t = declared == null ? "" : declared.toLowerCase(Locale.ROOT).replace(".", "");
        switch (t) {
            case "png":
            case "gif":
            case "webp":
                return t;
            default:
                return "jpg";
        }
    }
}
