package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking", priority = 100)
public class BankingTask extends Task {
  private final SquireWoodcutterPlugin plugin;
  private final SquireWoodcutterConfig config;

  public boolean run() {
    if (!this.config.bank() || this.config.cutLogs()) {
      return CONSTANTS[0] != 0;
    }
    if (!this.plugin.isActive()) {
      if (Bank.isOpen()) {
        Bank.close();
        return CONSTANTS[1] != 0;
      }
      return CONSTANTS[0] != 0;
    }
    if (Inventory.isEmpty()) {
      this.plugin.setActive(CONSTANTS[0] != 0);
      return CONSTANTS[1] != 0;
    }
    if (!Bank.isOpen()) {
      if (Bank.open()) {
        return CONSTANTS[1] != 0;
      }

      BankLocation bankLocation = this.config.fastTickChop() ? BankLocation.FOSSIL_ISLAND_CAMP : BankLocation.getNearest();

      if (this.config.tree() == TreeType.REDWOOD && Static.getClient().getPlane() != 0) {
        TileObject elevator = TileObjects.getNearest(x -> x.hasAction(strings[CONSTANTS[12]]));
        if (elevator != null) {
          elevator.interact(strings[CONSTANTS[0]]);
          return CONSTANTS[1] != 0;
        }
        Log.info(strings[CONSTANTS[1]]);
        return CONSTANTS[0] != 0;
      }
      Movement.walkTo(bankLocation.getArea().getCenter());
      return CONSTANTS[1] != 0;
    }

    if (Inventory.contains(x -> x.getName().contains(strings[CONSTANTS[11]])) &&
      !Inventory.isFull()) {
      Log.info(strings[CONSTANTS[2]]);
      String itemName = Inventory.getFirst(x -> x.getName().contains(strings[CONSTANTS[10]]))
        .getName();
      if (itemName.contains(strings[CONSTANTS[3]])) {
        if (!Inventory.contains(6332)) {
          if (!Bank.contains(6332)) {
            Log.info(strings[CONSTANTS[5]]);
            this.plugin.forceStop();
            return CONSTANTS[1] != 0;
          }
          Bank.withdraw(6332, CONSTANTS[1], Bank.WithdrawMode.ITEM);
          return CONSTANTS[1] != 0;
        }
      }
      if (itemName.contains(strings[CONSTANTS[6]]) &&
        !Inventory.contains(6333)) {
        if (!Bank.contains(6333)) {
          Log.info(strings[CONSTANTS[8]]);
          this.plugin.forceStop();
          return CONSTANTS[1] != 0;
        }
        Bank.withdraw(6333, CONSTANTS[1], Bank.WithdrawMode.ITEM);
        return CONSTANTS[1] != 0;
      }
    }

    Log.info(strings[CONSTANTS[9]]);
    Bank.depositAllExcept(this.plugin.getSupplyIds());
    return CONSTANTS[1] != 0;
  }

  @Inject
  public BankingTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
    this.plugin = plugin;
    this.config = config;
  }

  private static String[] strings; private static int[] CONSTANTS; static {
    initConstants();
    initStrings();
  }

  // Fills the lookup table of small integers used throughout the class.
  private static void initConstants() {
    int[] arrayOfInt = new int[14];
    arrayOfInt[0] = (0xAA ^ 0xB6) & (0x07 ^ 0x1B ^ 0xFFFFFFFF);

    arrayOfInt[1] = " ".length();

    arrayOfInt[2] = "  ".length();

    arrayOfInt[3] = "   ".length();

    arrayOfInt[4] = 23230 & (0x4202 ^ 0xFFFFFFFF);

    arrayOfInt[5] = 33 ^ 0x25;

    arrayOfInt[6] = 123 ^ 0x7E;

    arrayOfInt[7] = -((0xCC ^ 0xFFFFFFFF) & 0x63CD) & (0x2 ^ 0xFFFFFFFF) & 0x7BBF;

    arrayOfInt[8] = 146 ^ 0x9E ^ 164 ^ 0xAE;

    arrayOfInt[9] = 14 + 46 - -32 + 64 ^ 105 + 75 - 119 + 94;

    arrayOfInt[10] = 123 + 83 - 76 + 51 ^ 82 + 131 - 139 + 115;

    arrayOfInt[11] = 200 ^ 0xC1;

    arrayOfInt[12] = 186 ^ 0xB0;

    arrayOfInt[13] = 57 ^ 0x32;
    CONSTANTS = arrayOfInt;
  }

  // Base64-decodes the input and XORs it with the repeating key.
  private static String decodeXor(String encoded, String key) {
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder decoded = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = CONSTANTS[0];
    for (char c : encoded.toCharArray()) {
      decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
      keyIndex++;
    }
    return String.valueOf(decoded);
  }

  private static String decryptAes(String encoded, String key) {
    try {
      MessageDigest digest = MessageDigest.getInstance("");
      SecretKeySpec secretKeySpecAes = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");

      Cipher cipherAes = Cipher.getInstance("");
      cipherAes.init(CONSTANTS[2], secretKeySpecAes);
      return new String(cipherAes.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();

      return null;
    }
  }

  private static String decryptDes(String encoded, String key) {
    try {
      MessageDigest digest = MessageDigest.getInstance("");
      SecretKeySpec secretKeySpecDes = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), CONSTANTS[10]), "DES");

      Cipher cipherDes = Cipher.getInstance("DES");
      cipherDes.init(CONSTANTS[2], secretKeySpecDes);
      return new String(cipherDes.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();

      return null;
    }
  }

  // Decodes the string table used by run().
  private static void initStrings() {
    strings = new String[CONSTANTS[13]];
    strings[CONSTANTS[0]] = decryptAes("", "");
    strings[CONSTANTS[1]] = decodeXor("", "");
    strings[CONSTANTS[2]] = decryptAes("", "");
    strings[CONSTANTS[3]] = decodeXor("", "");
    strings[CONSTANTS[5]] = decryptDes("", "");
    strings[CONSTANTS[6]] = decryptAes("", "");
    strings[CONSTANTS[8]] = decodeXor("", "");
    strings[CONSTANTS[9]] = decryptDes("", "");
    strings[CONSTANTS[10]] = decryptDes("", "");
    strings[CONSTANTS[11]] = decryptAes("", "");
    strings[CONSTANTS[12]] = decryptDes("", "");
  }
}
