package app.game;

import app.battle.Unit2;
import app.story.GameTables;

import engine.util.MathUtil;

public class CombatCalc implements GameTables {
   /**
    * The span passed is attack - defense + 1, so attack 7 and defense 3 give 5.
    */
   public static final int rollRange(Unit2 unit) {
      return MathUtil.addRandom(unit.getMinAttack(), unit.getMaxAttack() - unit.getMinAttack() + 1);
   }

   public static final int damage(int power, int defense, int row, int column) {
      // Never below 1. Example: attack 50, defense 20, table entry 80 gives 50 - 2000 / 80 = 25.
      return Math.max(1, power - defense * 100 / combatTable[row][column]);
   }

   public static final int damageAgainst(Unit2 attacker, Unit2 defender) {
      return Math.max(1, rollRange(attacker) - defender.getDefense() * 100 / combatTable[defender.getArmorClass()][attacker.getWeaponClass()]);
   }

   public static final boolean canHit(Unit2 attacker, Unit2 defender) {
      return MathUtil.randomBelow(attacker.getAccuracy() + defender.getEvasion()) >= defender.getEvasion();
   }

   public static final boolean rollCrit(Unit2 unit) {
      return MathUtil.randomBelow(100) < unit.getCritChance();
   }
}
