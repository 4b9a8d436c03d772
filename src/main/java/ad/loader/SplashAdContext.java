package ad.loader;

/**
 * 开屏广告组合所需上下文信息
 */
public interface SplashAdContext {
}
