package stubs.server;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in (not the real server): object storage: the OSS sts endpoint and the storage PUT/GET of uploaded
 * objects. Installed by {@link BackendServer#start}.
 * <p>
 * The sts answer points the OSS client at this server (an IP endpoint, so the client puts path-style to
 * /bucket/key) with bucket "img", so an object put under key k is served back, bytes as kept, at the image domain
 * (base/img/) + k, where the app shows uploaded pictures. A PUT must carry the issued key id and security token,
 * as the client sends them; the signature itself is not checked.
 */
final class StorageRoutes {
    static final String BUCKET = "img";

    private StorageRoutes() {
    }

    static void install(BackendServer s) {
        Map<String, String> tokens = new ConcurrentHashMap<>();
        Map<String, BackendServer.Raw> objects = new ConcurrentHashMap<>();
        s.route("GET", "/hlifeproxy/common/oss/sts/v1.0", r -> {
            String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
            String token = UUID.randomUUID().toString();
            tokens.put(keyId, token);
            String expiration = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString();
            return BackendServer.obj("endpoint", s.baseUrl(), "bucket", BUCKET, "region", "local",
                    "accessKeyId", keyId, "accessKeySecret", UUID.randomUUID().toString(), "securityToken", token,
                    "expiration", expiration);
        });
        s.route("PUT", "/" + BUCKET + "/*", r -> {
            String auth = r.header("Authorization");
            String keyId = auth == null || !auth.startsWith("OSS ") ? "" : auth.substring(4).split(":")[0];
            String token = tokens.get(keyId);
            if (token == null || !token.equals(r.header("x-oss-security-token"))) {
                return new BackendServer.Raw(403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<Error><Code>AccessDenied</Code><Message>bad credentials</Message></Error>")
                        .getBytes(StandardCharsets.UTF_8));
            }
            String type = r.header("Content-Type");
            objects.put(r.path, new BackendServer.Raw(200, type == null ? "application/octet-stream" : type, r.body));
            s.route("GET", r.path, g -> objects.get(g.path));
            return new BackendServer.Raw(200, "application/xml", new byte[0]);
        });
    }
}
