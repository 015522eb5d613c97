package gg.normetro.woodcutting.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WCGInfoBox extends OverlayPanel
{
    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encrypted, String key) {
        try {

            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String encoded, String password) {

        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] passwordChars = password.toCharArray();
        int passwordIndex = 0;

        for (char encodedChar : encoded.toCharArray()) {
            decoded.append((char) (encodedChar ^ passwordChars[passwordIndex % passwordChars.length]));
            passwordIndex++;
        }

        return decoded.toString();
    }

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;
    private final TaskManager taskManager;

    @Inject
    private WCGInfoBox(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {

        this.plugin = plugin;
        this.config = config;
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {

        if (plugin.isPaintDisabled()) {
            return null;
        }

        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[0])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[1])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[2])
                .right(labels[3])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[4])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[5])
                .right(SquireWoodcutterPlugin.inventoryFullCount + "")
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[6])
                .right(perHourRate(SquireWoodcutterPlugin.inventoryFullCount) + "")
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[7])
                .right(SquireWoodcutterPlugin.nestFoundCount + "")
                .build());

        panelComponent.setPreferredSize(new Dimension(258 + 20, 0));


        return super.render(graphics);
    }

    public long perHourRate(int count) // count per hour
    {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (duration.isZero())
        {
            return 0;
        }

        return (int) ((double) count * Duration.ofHours(1).toMillis() / duration.toMillis());
    }

    private static final String[] labels;

    static {
        labels = new String[] {
                decrypt("", ""),
                decodeXor("", ""),
                decodeXor("", ""),
                decrypt("", ""),
                decrypt("", ""),
                decrypt("", ""),
                decryptDes("", ""),
                decryptDes("", "")
        };
    }

}
