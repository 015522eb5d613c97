package gg.normetro.woodcutting;

import app.woodcutting.tasks.TreeType;
import app.woodcutting.tasks.BankingTask;
import app.woodcutting.tasks.ChopTask;
import app.woodcutting.tasks.DropLogsTask;
import app.woodcutting.tasks.FletchLogsTask;
import app.woodcutting.tasks.NestPickupTask;
import app.woodcutting.tasks.SupplyCheckTask;
import app.woodcutting.tasks.StateCheckTask;
import app.woodcutting.tasks.MoveToTreeTask;
import app.woodcutting.tasks.ChoppingFastTask;
import app.woodcutting.tasks.TreeTrackingTask;
import app.woodcutting.tasks.WalkToNextTile;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.items.Inventory;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Extension
@PluginDescriptor(name = "Squire Woodcutter", enabledByDefault = false)
public class SquireWoodcutterPlugin extends SquirePlugin {

  private static final Logger log;

  // decoded once when the class is loaded
  private static String[] generalStringArray0;

  static {
    makeStrings();
    log = LoggerFactory.getLogger(SquireWoodcutterPlugin.class);
  }

  @Inject
  private SquireWoodcutterConfig config;

  @Inject
  private OverlayManager overlayManager;

  @Inject
  private WCGInfoBox infoBox;

  private final WorldArea treeArea;

  private WorldArea workingArea;

  public Instant getStarted() {
    return started;
  }

  private Instant started;

  @Provides
  SquireWoodcutterConfig provideConfig(ConfigManager configManager) {
    return configManager.getConfig(SquireWoodcutterConfig.class);
  }

  @Override
  protected void onStart() {
    overlayManager.add(infoBox);
    started = Instant.now();
    log.info(generalStringArray0[0]);
    if (Players.getLocal() != null) {
      setWorkingArea(Players.getLocal().getWorldArea());
    }
  }

  @Override
  protected void onStop() {
    overlayManager.remove(infoBox);
    nestFoundCount = 0;
    inventoryFullCount = 0;
    log.info(generalStringArray0[1]);
  }

  private final int chopDistance = 4;
  private boolean active = false;
  private int ticksSinceXp = 0;

  public static int nestFoundCount;
  public static int inventoryFullCount;

  public SquireWoodcutterPlugin() {
    this.treeArea = new WorldArea(3698, 3829, 23, 13, 0);
  }

  private final int[] herbIds = {249, 251, 253, 255};

  private final List<Integer> grimyHerbIds = List.of(199, 201, 203, 205);

  private final int[] supplyIds = {946, 6333, 6332, 233, 1939, 249, 251, 255};

  public boolean hasNestNearby() {
    return TileItems.getNearest(
        tileItem -> tileItem.getName().toLowerCase().contains(generalStringArray0[6])) != null;
  }

  @Subscribe
  public void onChatMessage(ChatMessage chatMessage) {
    if (chatMessage.getType() != ChatMessageType.GAMEMESSAGE && chatMessage.getType()
        != ChatMessageType.SPAM) {
      return;
    }
    String message = chatMessage.getMessage();
    if (message.contains(generalStringArray0[2])) {
      inventoryFullCount++;
    }
    if (message.contains(generalStringArray0[3])) {
      nestFoundCount++;
    }
  }

  @Subscribe
  public void onExperienceGained(ExperienceGained experienceGained) {
    if (experienceGained.getSkill() == Skill.WOODCUTTING) {
      ticksSinceXp = 0;
    }
  }

  @Subscribe
  public void onGameTick(GameTick gameTick) {
    ticksSinceXp += 1;
  }


  public void setTicksSinceXp(int ticksSinceXp) {
    this.ticksSinceXp = ticksSinceXp;
  }

  public void useItems() {

    if (Inventory.contains(herbIds)) {
      Inventory.getFirst(herbIds).useOn(Inventory.getFirst(1939));
    }

    int logId =
        (config.tree().equals(TreeType.MAHOGANY)) ? 6333 : 6332;
    if (Inventory.contains(946)) {
      Inventory.getFirst(946).useOn(Inventory.getFirst(logId));
    }
  }

  public int getChopDistance() {
    return chopDistance;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isChopping() {
    return Players.getLocal().getAnimation() == 5249 || Players.getLocal().getAnimation() == 1248;
  }

  public boolean hasAllSupplies() {
    return !Inventory.contains(config.tree().getItemId()) &&
        !Inventory.contains(item -> item.getName().toLowerCase().contains(generalStringArray0[5])) &&
        !Inventory.contains(item -> item.getName().toLowerCase().contains(generalStringArray0[4])) &&
        usesFastTickChop() && hasSupplies();
  }

  private boolean hasRequiredTool() {
    TreeType currentTree = config.tree();
    return Inventory.contains(946) && (currentTree == TreeType.TEAK ? Inventory.contains(
        6332) : Inventory.contains(6333));
  }

  private boolean hasHerbSupplies() {
    return Inventory.contains(233) &&
        Inventory.contains(1939) &&
        (Inventory.contains(249) ||
        Inventory.contains(251) ||
        Inventory.contains(255));
  }

  public boolean hasSupplies() {
    return hasRequiredTool() || hasHerbSupplies();
  }

  public boolean usesFastTickChop() {
    return config.fastTickChop() || config.tickChop();
  }

  public int getTicksSinceXp() {
    return ticksSinceXp;
  }

  public List<Integer> getGrimyHerbIds() {
    return grimyHerbIds;
  }

  public int[] getHerbIds() {
    return herbIds;
  }

  public int[] getSupplyIds() {
    if (config.tree() == TreeType.TEAK) {
      return Arrays.stream(supplyIds).filter(id -> id != 6333).toArray();
    }
    if (config.tree() == TreeType.MAHOGANY) {
      return Arrays.stream(supplyIds).filter(id -> id != 6332).toArray();
    }
    return supplyIds;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public SquireWoodcutterConfig getConfig() {
    return config;
  }

  public WorldArea getTreeArea() {
    return treeArea;
  }

  public WorldArea getWorkingArea() {
    return workingArea;
  }

  public void setWorkingArea(WorldArea workingArea) {
    this.workingArea = workingArea;
  }

  protected Class<?>[] tasks() {
    return new Class<?>[]{
        SupplyCheckTask.class,
        StateCheckTask.class,
        MoveToTreeTask.class,
        WalkToNextTile.class,
        ChoppingFastTask.class,
        TreeTrackingTask.class,
        ChopTask.class,
        BankingTask.class,
        NestPickupTask.class,
        FletchLogsTask.class,
        DropLogsTask.class
    };
  }

  private static void makeStrings() {
    generalStringArray0 = new String[7];

    generalStringArray0[0] = decryptXor("", "");
    generalStringArray0[1] = decryptXor("",
        "");
    generalStringArray0[2] = decryptHashedKey("", "");
    generalStringArray0[3] = decryptHashedKey("", "");
    generalStringArray0[4] = decryptHashedKey("", "");
    generalStringArray0[5] = decryptDesEcbPad5("", "");
    generalStringArray0[6] = decryptHashedKey("", "");
  }

  private static String decryptXor(String cipher, String key) {

    cipher = new String(Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8)),
        StandardCharsets.UTF_8);
    StringBuilder plainSB = new StringBuilder();
    char[] keyCharArray = key.toCharArray();
    int keyCharIndex = 0;
    char[] cipherCharArray = cipher.toCharArray();
    int cipherCharArrLength = cipherCharArray.length;

    for(int i = 0; i < cipherCharArrLength; i++) {
      char cipherChar = cipherCharArray[i];

      plainSB.append((char) (cipherChar ^ keyCharArray[keyCharIndex % keyCharArray.length]));

      keyCharIndex++;
    }

    return String.valueOf(plainSB);
  }

  private static String decryptDesEcbPad5(String cipher, String key) {

    try {
      MessageDigest sha = MessageDigest.getInstance("");

      SecretKeySpec secretKeySpec = new SecretKeySpec(
          Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");

      Cipher cipherObj = Cipher.getInstance("DES");

      cipherObj.init(Cipher.DECRYPT_MODE, secretKeySpec);

      return new String(cipherObj.doFinal(Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);

    } catch(Exception e) {
      e.printStackTrace();
    }

    return null;

  }

  private static String decryptHashedKey(String cipher, String key) {

    try {
      MessageDigest sha = MessageDigest.getInstance("");

      SecretKeySpec secretKeySpec = new SecretKeySpec(sha.digest(key.getBytes(StandardCharsets.UTF_8)), "");

      Cipher cipherObj = Cipher.getInstance("");

      cipherObj.init(Cipher.DECRYPT_MODE, secretKeySpec);

      return new String(cipherObj.doFinal(Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);

    } catch(Exception e) {
      e.printStackTrace();
    }

    return null;
  }
}
