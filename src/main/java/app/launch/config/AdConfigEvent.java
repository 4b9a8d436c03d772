package app.launch.config;

/**
 * 广告配置拉取结束事件
 */
public class AdConfigEvent {
}
