#!/usr/bin/env perl
# Moves the anim resources of the app package from type 0x18 to type 0x01 in a resource apk made by
# aapt (v1). The hand-kept R.java files give anim the type 0x01, but aapt v1 stops ("First type is
# not attr!") when the first type is not attr, so res/values/public.xml pins anim at 0x18 and this
# script moves it after aapt: the package's type names 1 and 24 change places, the anim type chunks
# get the id 0x01, and every reference 0x7f18xxxx in resources.arsc and the compiled XML files
# becomes 0x7f01xxxx.
# Usage: arsc-anim.pl RESOURCE_APK WORK_DIR
use strict; use warnings;
use File::Find;
use Cwd qw(abs_path);
my ($apk, $work) = @ARGV;
$apk = abs_path($apk);
system('rm', '-rf', $work) == 0 or die;
system('mkdir', '-p', $work) == 0 or die;
system('unzip', '-q', '-o', $apk, '-d', $work) == 0 or die "unzip $apk failed";
my ($FROM, $TO) = (0x18, 0x01);

# References: a Res_value (size 8, res0 0, a reference or attribute data type) holding 0x7f18xxxx.
sub fix_refs {
    my ($d) = @_;
    my $n = 0;
    for (my $p = 0; $p + 8 <= length($$d); $p += 4) {
        my ($size, $res0, $type) = unpack('vCC', substr($$d, $p, 4));
        next unless $size == 8 && $res0 == 0 && ($type == 1 || $type == 2 || $type == 7 || $type == 8);
        my $v = unpack('V', substr($$d, $p + 4, 4));
        next unless ($v >> 16) == (0x7f00 | $FROM);
        substr($$d, $p + 4, 4) = pack('V', ($v & 0xff00ffff) | ($TO << 16));
        $n++;
    }
    return $n;
}

sub fix_table {
    my ($d) = @_;
    my ($type, $hsize, $size, $count) = unpack('vvVV', substr($$d, 0, 12));
    die "not a resource table" unless $type == 0x0002;
    my $off = $hsize;
    while ($off < length($$d)) {
        my ($ct, $chs, $csz) = unpack('vvV', substr($$d, $off, 8));
        if ($ct == 0x0200 && unpack('V', substr($$d, $off + 8, 4)) == 0x7f) {
            my $typeStrings = unpack('V', substr($$d, $off + 12 + 256, 4));
            my $pool = $off + $typeStrings;
            my ($pt, $phs, $psz, $n) = unpack('vvVV', substr($$d, $pool, 16));
            die "type names: $n, want at least $FROM" unless $n >= $FROM;
            my $o1 = $pool + $phs + 4 * ($TO - 1);
            my $o2 = $pool + $phs + 4 * ($FROM - 1);
            my ($a, $b) = (substr($$d, $o1, 4), substr($$d, $o2, 4));
            substr($$d, $o1, 4) = $b;
            substr($$d, $o2, 4) = $a;
            my $c = $off + $chs;
            while ($c < $off + $csz) {
                my ($t2, $h2, $s2) = unpack('vvV', substr($$d, $c, 8));
                if (($t2 == 0x0201 || $t2 == 0x0202) && unpack('C', substr($$d, $c + 8, 1)) == $FROM) {
                    substr($$d, $c + 8, 1) = pack('C', $TO);
                } elsif (($t2 == 0x0201 || $t2 == 0x0202) && unpack('C', substr($$d, $c + 8, 1)) == $TO) {
                    die "type $TO is not empty";
                }
                $c += $s2;
            }
        }
        $off += $csz;
    }
}

my @changed;
find({ no_chdir => 1, wanted => sub {
    return unless -f $_ && ($_ =~ /\.xml$/ || $_ =~ /resources\.arsc$/);
    open my $in, '<:raw', $_ or die "$_: $!";
    my $d = do { local $/; <$in> };
    close $in;
    my $is_table = $_ =~ /resources\.arsc$/;
    return unless $is_table || substr($d, 0, 2) eq "\x03\x00";   # binary XML only
    my $n = fix_refs(\$d);
    fix_table(\$d) if $is_table;
    return unless $n || $is_table;
    open my $out, '>:raw', $_ or die "$_: $!";
    print $out $d;
    close $out;
    (my $rel = $_) =~ s{^\Q$work\E/}{};
    push @changed, $rel;
} }, $work);
chdir $work or die;
system('aapt', 'remove', $apk, @changed) == 0 or die "aapt remove failed";
system('aapt', 'add', $apk, @changed) == 0 or die "aapt add failed";
